package com.alrelio.raltetro.ui.home.tv

import android.view.View
import android.widget.TextView
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import com.alrelio.raltetro.ui.home.HubsActivity
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvHomeTest {
    /**
     * On a TV the home shows the home hub's first avenue as rows, a row of tiles for each of
     * the stand-in's sections (a tile's title over its length); the remote's arrows move the focus through the rows and tiles, and OK
     * opens the focused tile, a film's card.
     */
    @Test
    fun rowsOfTheHubsTilesAndOkOpensTheFocusedTile() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass")
            assertTrue(home, host.current() is HubsActivity)
            for (text in listOf("On now", "Films", "The Harbour", "Comet Summer", "Series", "Coast Guard")) assertTrue(text, home.contains(text))
            // a tile's title stands over its length, at its foot
            val found = ArrayList<View>().also { host.current().window.decorView.findViewsWithText(it, "The Harbour", View.FIND_VIEWS_WITH_TEXT) }
            val title = found.first { it.id == R.id.tile_text_title }
            val length = (title.parent as View).findViewById<TextView>(R.id.tile_text_subtitle)
            assertTrue(length.text.toString(), length.text == "1 h 42 min" && title.bottom <= length.top && length.bottom <= (title.parent as View).height)
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_RIGHT")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, host.current() is CardActivityTV && card.contains("Comet Summer"))
            host.act("key BACK")
            val closed = host.act("key BACK") // back on the home closes the app, and no tab of its tab row opens its item (the TV guide)
            assertTrue(closed, closed.contains("[the app closed: the device shows its home screen]"))
        } finally {
            backend.stop()
        }
    }
}
