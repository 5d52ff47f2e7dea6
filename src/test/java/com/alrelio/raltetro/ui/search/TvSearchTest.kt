package com.alrelio.raltetro.ui.search

import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvSearchTest {
    /**
     * On a TV: a query typed into the home's search row shows the search hub's sections for it
     * under the row; a query of two letters searches nothing; down from the field reaches the results.
     */
    @Test
    fun typedQueryShowsTheSearchHubsResults() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap lb_search_text_editor")
            val short = host.act("type ha")
            assertFalse(short, short.contains("Films and series"))
            val typed = host.act("type harbour")
            assertTrue(typed, typed.contains("Films and series") && typed.contains("The Harbour") && !typed.contains("Comet Summer"))
            // the remote leaves the field for the results: down to the result's tile, OK opens its card
            host.act("key DPAD_DOWN")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, host.current() is CardActivityTV && card.contains("A fisherman's daughter takes over the family boat."))
        } finally {
            backend.stop()
        }
    }
}
