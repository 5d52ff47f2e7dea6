package com.alrelio.raltetro.ui.home.tv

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
     * Job 12: on a TV the home shows the home hub's first avenue as rows, a row of tiles for each of
     * the stand-in's sections; the remote's arrows move the focus through the rows and tiles, and OK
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
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_RIGHT")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, host.current() is CardActivityTV && card.contains("Comet Summer"))
        } finally {
            backend.stop()
        }
    }
}
