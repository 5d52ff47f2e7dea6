package app.card

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.cardfullscreen.CardFullScreenActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A film's tile on the home opens its card: the programme's title, its details and a watch button; its poster opens the image full screen. */
@RunWith(StartApp.Runner::class)
class CardFromHomeTest {
    @Test
    fun filmTileOpensItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap The Harbour") // a tap on the highlighted tile closes it and shows the tile's actions
            val screen = host.act("tap More info")
            val card = host.current()
            assertTrue(screen, card is CardActivity)
            assertEquals("The Harbour", card.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title)
            assertTrue(screen, screen.contains("A fisherman's daughter takes over the family boat.") && screen.contains("Directed by Mara Holt"))
            assertEquals(View.VISIBLE, card.findViewById<ButtonsBarView>(R.id.card_main_episode_buttons).watchButton.visibility)
            // a tap on the poster shows the image full screen, under a toolbar without a title
            val full = host.act("tap card_image_foreground")
            val image = host.current()
            assertTrue(full, image is CardFullScreenActivity)
            assertNotNull(image.findViewById<ImageView>(R.id.card_image_foreground).drawable)
            assertEquals(0, (image as AppCompatActivity).supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE)
        } finally {
            backend.stop()
        }
    }
}
