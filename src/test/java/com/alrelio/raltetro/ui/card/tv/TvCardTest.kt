package com.alrelio.raltetro.ui.card.tv

import app.core.MainApplication
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import host.StartApp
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
     * focus, and OK on Watch plays the film in the TV player.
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
        } finally {
            backend.stop()
        }
    }
}
