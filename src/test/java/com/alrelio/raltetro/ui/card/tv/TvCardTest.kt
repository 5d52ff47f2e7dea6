package com.alrelio.raltetro.ui.card.tv

import app.core.MainApplication
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class TvCardTest {
    /**
     * Job 16: OK held on a home tile opens its pop-up menu, which BACK closes; the film's card,
     * opened from the TV home with the remote, shows its buttons bar's
     * actions (watch, add to my list) in the details row as leanback actions; the first takes the
     * focus, and OK on Watch plays the film in the TV player; moved on and left, its card offers to
     * resume it, the viewing history holds where it was left, and it is listed in the home's row of
     * the films being watched (jobs 22, 33).
     */
    @Test
    fun filmsCardPlaysFromItsWatchAction() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_RIGHT")
            val menu = host.act("longkey DPAD_CENTER")
            assertTrue(menu, menu.contains("More info") && menu.contains("Share"))
            host.act("key BACK")
            val card = host.act("key DPAD_CENTER")
            assertTrue(card, host.current() is CardActivityTV && card.contains("Comet Summer"))
            assertTrue(card, card.contains("Watch") && card.contains("Add to my list"))
            host.act("key DPAD_CENTER")
            assertTrue(host.current() is PlayerActivityForTelevision)
            assertTrue(MainApplication.instance.playerViewModel.player.currentMediaItem?.uri.orEmpty().contains("comet"))
            host.act("wait 5s")
            host.act("key DPAD_DOWN") // the seek bar: each step on moves the position a minute on, OK plays from there
            repeat(3) { host.act("key DPAD_RIGHT") }
            host.act("key DPAD_CENTER")
            var screen = ""
            repeat(3) { if (host.current() is PlayerActivityForTelevision) screen = host.act("key BACK") } // the seek bar, the controls, then the player
            assertTrue(screen, host.current() is CardActivityTV && screen.contains("Resume")) // the card offers to resume where it was left
            val played = ((backend.personalData("alice", "tellavan", "program://alrelio/comet") as Map<*, *>)["playeditems"] as Map<*, *>).values.single() as Map<*, *>
            assertTrue("$played", (played["position"] as Number).toLong() in 180L..300L) // the history holds about three minutes in (seconds)
            val home = host.act("key BACK").lines().map { it.trim() }
            assertEquals(home.joinToString("|"), "Comet Summer", home[home.indexOf("Continue watching") + 1]) // its row of the films being watched
        } finally {
            backend.stop()
        }
    }
}
