package com.alrelio.raltetro.ui.player

import android.view.View
import app.core.MainApplication
import app.personaldata.settle
import app.resources11.ResourceIds
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.player.exoplayer.PlayerExoplayer
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A catch-up programme, reached from the home's catch-up row, watched up to its middle and left, plays
 * again from its card where it was left: its catch-up stream starts at the viewing history's position.
 */
@RunWith(StartApp.Runner::class)
class CatchupResumeTest {
    @Test
    fun catchupPlaysFromItsCardWhereItWasLeft() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val tv = host.act("tap TV").lines().map { it.trim() }
            val first = tv[tv.indexOf("Catch up") + 1] // the row's first programme depends on the hour
            host.act("tap $first") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $first")
            host.act("tap More info")
            host.act("tap Watch")
            assertTrue(host.current() is PlayerActivity2)
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            val length = engine.currentMediaItem!!.duration
            if (!host.current().findViewById<View>(ResourceIds.player_current_time).isShown) host.act("tap player_view_container")
            host.act("tap player_seek_bar") // the middle of the programme
            host.act("back")

            host.act("tap Watch")
            assertTrue(host.current() is PlayerActivity2)
            settle(8_000) { engine.state == 5 }
            val exo = ((engine as AudioFocusPlayer).player as PlayerExoplayer).player!!
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("/stream.mpd?id=catchup%3A%2F%2F"))
            assertEquals(5, engine.state) // playing
            assertTrue("${exo.currentPosition} of $length", exo.currentPosition in length * 2 / 5..length * 3 / 5)
        } finally {
            backend.stop()
        }
    }
}
