package com.alrelio.cast.receiver

import app.core.MainApplication
import app.personaldata.settle
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import com.google.android.gms.cast.tv.CastReceiverContext
import host.CastHost
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 48 from the app's start on a TV: a sender's LOAD starts the receiver, which plays the stream on
 * the app's engine; the sender's pause, play and stop act on it; a message the receiver does not
 * know is answered as unsupported.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "television")
class CastReceiverTest {
    @Test
    fun aSendersLoadPlaysOnTheTvAndItsCommandsAct() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val url = backend.entitledStream("phone-1", "svod://alrelio/harbour")
            CastHost.load(url, "application/dash+xml", "The Harbour", false)
            repeat(6) { if (host.current() !is PlayerActivityForTelevision) host.act("wait") }
            assertTrue(host.current() is PlayerActivityForTelevision)
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            assertEquals(url, engine.currentMediaItem?.uri)
            assertEquals(5, engine.state) // playing

            CastHost.command("PAUSE", "{}")
            host.act("wait")
            assertEquals(6, engine.state)
            CastHost.command("PLAY", "{}")
            host.act("wait")
            assertEquals(5, engine.state)
            CastHost.command("STOP", "{}")
            host.act("wait")
            assertEquals(7, engine.state)

            CastHost.message("phone-1", """{"type":"rewind"}""")
            host.act("wait")
            assertTrue(CastReceiverContext.getInstance().sentMessages.last().third.contains("unsupportedMessageType"))
        } finally {
            backend.stop()
        }
    }
}
