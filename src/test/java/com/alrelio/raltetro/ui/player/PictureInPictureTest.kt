package com.alrelio.raltetro.ui.player

import android.content.Intent
import android.media.session.MediaSession
import android.view.KeyEvent
import app.core.MainApplication
import app.personaldata.settle
import host.StartApp
import mediasession.MediaSessionHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A film playing when the user leaves the player goes on in a picture-in-picture window; the
 * window's Pause and Play buttons (the player's control broadcast) and the media session's controls
 * pause and resume it.
 */
@RunWith(StartApp.Runner::class)
class PictureInPictureTest {
    @Test
    fun leavingThePlayerKeepsTheFilmPlayingInAWindowWithItsControls() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // the tiles' long-press introduction
            host.act("tap The Harbour") // the tile's actions
            host.act("tap More info")
            host.act("tap Watch")
            host.act("wait")
            val player = host.current() as PlayerActivity2
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }

            host.act("home")
            assertSame(player, host.current())
            assertTrue(player.isInPictureInPictureMode)
            assertEquals(5, engine.state) // still playing
            host.act("pip Pause")
            assertEquals(6, engine.state)
            host.act("pip Play")
            assertEquals(5, engine.state)

            // The system hands a headset's pause key to the app's media session (the callback the session was given).
            val session = MediaSessionHolder.mediaSession.mediaSession as MediaSession
            val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session)
            val callback = handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as MediaSession.Callback
            callback.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)))
            host.act("wait")
            assertEquals(6, engine.state)
        } finally {
            backend.stop()
        }
    }
}
