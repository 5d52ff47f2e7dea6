package com.alrelio.raltetro.ui.search

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvVoiceSearchTest {
    /**
     * On a TV, by voice: the search row's microphone starts the speech recognizer, and the title
     * the user speaks shows the search hub's sections for it.
     */
    @Test
    fun spokenTitleShowsTheSearchHubsResults() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap lb_search_bar_speech_orb")
            val spoken = host.act("say comet summer")
            assertTrue(spoken, spoken.contains("Films and series") && spoken.contains("Comet Summer") && !spoken.contains("The Harbour"))
        } finally {
            backend.stop()
        }
    }
}
