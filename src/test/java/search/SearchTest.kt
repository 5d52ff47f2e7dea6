package search

import app.card.CardFragment
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.search.SearchFragment
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a phone: the home hub's search field opens the search; three letters find the stand-in's
 * programmes by title, and a tap on one (through the tiles' intro overlay and actions) opens its card.
 */
@RunWith(StartApp.Runner::class)
class SearchTest {
    @Test
    fun typedQueryFindsTheProgrammeAndOpensItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap search_view")
            assertTrue(host.act("tap search_src_text").contains("Type at least three letters"))
            val results = host.act("type harb")
            assertTrue(results, results.contains("The Harbour") && !results.contains("Comet Summer"))
            // the results fill the screen under the hints (no empty area above them)
            fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            val search = all((host.current() as androidx.fragment.app.FragmentActivity).supportFragmentManager).filterIsInstance<SearchFragment>().single()
            assertTrue(results, search.recyclerView.height * 4 > search.requireView().height * 3)
            host.act("tap The Harbour") // the tiles' long-press introduction
            host.act("tap The Harbour") // its highlighted tile: the tile's actions
            host.act("tap More info")
            val card = host.current() as CardActivity
            assertEquals("program://alrelio/harbour", card.supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().feedItem.id)
        } finally {
            backend.stop()
        }
    }
}
