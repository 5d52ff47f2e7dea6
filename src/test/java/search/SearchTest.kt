package search

import app.card.CardFragment
import app.common.PrefsStore
import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 17 (phone): the home hub's search field opens the search; three letters find the stand-in's
 * programmes by title, and a tap on one (the tiles' intro overlay seen before) opens its card.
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
            PrefsStore.getInstance(host.current()).prefs.edit().putBoolean("contextmenu-introOverlayShown", true).commit()
            host.act("tap The Harbour")
            val card = host.current() as CardActivity
            assertEquals("program://harbour", card.supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().feedItem.id)
        } finally {
            backend.stop()
        }
    }
}
