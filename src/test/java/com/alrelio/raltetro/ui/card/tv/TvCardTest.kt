package com.alrelio.raltetro.ui.card.tv

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvCardTest {
    /**
     * Job 16: a film's card, opened from the TV home with the remote, shows its buttons bar's
     * actions (watch, add to my list) in the details row as leanback actions.
     */
    @Test
    fun filmsCardShowsItsActions() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_RIGHT")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, host.current() is CardActivityTV && card.contains("Comet Summer"))
            assertTrue(card, card.contains("Watch") && card.contains("Add to my list"))
        } finally {
            backend.stop()
        }
    }
}
