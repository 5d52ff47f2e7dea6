package com.alrelio.raltetro.ui.player

import app.core.MainApplication
import app.personaldata.settle
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.player.exoplayer.PlayerExoplayer
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 22: a catch-up programme half watched (the account's viewing history, synced at the login)
 * plays from its card, reached from the home's catch-up row, where it was left: its catch-up stream
 * starts at the history's position.
 */
@RunWith(StartApp.Runner::class)
class CatchupResumeTest {
    @Test
    fun catchupPlaysFromItsCardWhereItWasLeft() {
        val host = StartApp()
        val backend = host.start()
        try {
            // The row's first programme depends on the hour: each programme of the catch-up channels was watched 5 minutes in.
            for (id in listOf("one.news", "one.talk", "one.docs", "one.quiz", "two.match", "two.goals", "two.cycle", "kids.toons", "kids.build", "kids.story"))
                backend.putPersonalData("alice", "tellavan", "program://$id", """{"id":"program://$id","date":"2026-12-01T20:00:00Z",
                    "rating":-1,"watchingstatus":19,"playeditems":{"catchup://$id":{"date":"2026-12-01T20:20:00Z","percent":19,"position":300}}}""")
            host.login("alice", "alice-pass")
            val tv = host.act("tap TV").lines().map { it.trim() }
            val first = tv[tv.indexOf("Catch up") + 1]
            host.act("tap $first") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $first")
            host.act("tap More info")
            host.act("tap Watch")
            host.act("wait")
            assertTrue(host.current() is PlayerActivity2)
            val engine = MainApplication.instance.playerViewModel.player
            val exo = ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!
            settle(8_000) { engine.state == 5 }
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=catchup%3A%2F%2F"))
            assertEquals(5, engine.state) // playing
            assertTrue("${exo.currentPosition}", exo.currentPosition in 300_000L..360_000L)
        } finally {
            backend.stop()
        }
    }
}
