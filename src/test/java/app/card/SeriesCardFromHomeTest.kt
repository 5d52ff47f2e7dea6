package app.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rows.CardAdapter
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.cardfullscreen.CardFullScreenActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import host.StartApp
import com.alrelio.player.cast.ui.MiniControllerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A series' tile on the home opens the card of the episode it plays (its first): the series' title, its synopsis (it has one only) and the series' episodes, one tile under another, each headed by its label and title (a tap on one unfolds its details: its length and synopsis), whose image shows the card's image full screen. */
@RunWith(StartApp.Runner::class)
class SeriesCardFromHomeTest {
    @Test
    fun seriesTileOpensTheSeriesCardWithItsSeasons() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Coast Guard") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap Coast Guard") // a tap on the highlighted tile shows the tile's actions (the series plays its first episode)
            val screen = host.act("tap More info")
            val card = host.current()
            assertTrue(screen, card is CardActivity)
            assertTrue((card as CardActivity).supportFragmentManager.fragments.filterNot { it is MiniControllerFragment }.single() is EpisodeCardFragment)
            assertEquals("Coast Guard", card.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title) // the series, whose first episode its Watch plays
            assertTrue(screen, screen.contains("A rescue crew on a stormy northern coast."))
            val rows = (card.findViewById<RecyclerView>(R.id.recycler_view).adapter as CardAdapter).differ.currentList
            assertEquals(listOf(5), rows.filterIsInstance<Section>().map { it.cachedFeedItems?.size }) // the series' episodes, both seasons
            assertEquals(5, rows.filterIsInstance<FeedItem>().size) // a vertical section: each episode's tile under the section's title
            // a tap on an episode's header unfolds its details (its buttons among them), a second one folds them
            val list = card.findViewById<RecyclerView>(R.id.recycler_view)
            fun details() = (0 until list.childCount).map { list.getChildAt(it) }
                .single { (it.tag as? FeedItem)?.id == "program://alrelio/coast.s1e2" }.findViewById<View>(R.id.tile_details).visibility
            val unfolded = host.act("tap S1 E2 · High Water")
            assertEquals(View.VISIBLE, details())
            assertTrue(unfolded, unfolded.contains("47 min") && unfolded.contains("A ferry runs aground in the fog."))
            val full = host.act("tap tile_image") // an episode tile's image shows the card's image full screen
            assertTrue(full, host.current() is CardFullScreenActivity)
            host.act("back")
            host.act("tap S1 E2 · High Water")
            assertEquals(View.GONE, details())
        } finally {
            backend.stop()
        }
    }
}
