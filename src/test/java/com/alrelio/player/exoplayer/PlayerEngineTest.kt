/*
 * Two Robolectric tests build the exoplayer engine the way the app does. Plugin().create registers
 * the engine in PlayerRegistry, and the class named by the registry entry is then instantiated
 * reflectively through its Context constructor. One test gives the player a Widevine-protected
 * live item and checks the prepared media item, the start position, the first state changes, and
 * that a play after a stop buffers again. The other test gives an item with no stream and expects
 * a refusal. Each test calls attach before setDataSource, and it idles the main looper so that
 * posted work runs before the assertions.
 */
package com.alrelio.player.exoplayer

import android.app.Application
import android.os.Looper
import androidx.media3.common.C
import app.hubs.PlayerRegistry
import com.alrelio.player.common.Player2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ExoPlayer engine registers itself, is built from the registry and prepares the item it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerEngineTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun registeredPlayer(): Player2 {
        Plugin().create(context)
        // Registration has to run first: getValue throws NoSuchElementException when there is no
        // "exoplayer" entry, and the cast fails if the named class does not implement Player2.
        val entry = PlayerRegistry.players.getValue("exoplayer")
        return Class.forName(entry.playerClass).getDeclaredConstructor(android.content.Context::class.java).newInstance(context) as Player2
    }

    @Test
    fun registeredEnginePreparesTheProtectedItem() {
        val player = registeredPlayer() as PlayerExoplayer
        val states = ArrayList<Int>()
        player.addListener(object : Player2.PlayerListener {
            override fun onPlayerStateChanged(player: Player2, oldState: Int, state: Int, event: Player2.PlayerEvent?) { states.add(state) }
        })
        player.attach(context, Player2.StreamConfig(), null, false)
        assertTrue(player.setDataSource(Player2.DrmInfo("http://127.0.0.1:9/live.mpd", type = "live",
            licenseUrl = "http://127.0.0.1:9/licence", drmToken = "token-1", startPosition = 5_000)))
        player.prepare()
        // Robolectric's main looper stays paused until it is idled, so without this the listener's
        // states and the player's current item would not be set yet.
        shadowOf(Looper.getMainLooper()).idle()

        val item = player.player!!.currentMediaItem!!
        assertEquals("http://127.0.0.1:9/live.mpd", item.localConfiguration!!.uri.toString())
        val drm = item.localConfiguration!!.drmConfiguration!!
        assertEquals(C.WIDEVINE_UUID, drm.scheme)
        assertEquals("token-1", drm.licenseRequestHeaders["X-VUDRM-TOKEN"])
        // The startPosition of 5_000 ms given in DrmInfo becomes the content position once the
        // item is prepared.
        assertEquals(5_000L, player.player!!.contentPosition)
        // Only the first two recorded states are compared, so any later transitions do not affect
        // the test.
        assertEquals(listOf(1, 2), states.take(2))
        assertTrue(player.isLive())
        player.stop() // a play after a stop prepares the item again
        player.play()
        assertEquals(androidx.media3.common.Player.STATE_BUFFERING, player.player!!.playbackState)
        player.release()
    }

    @Test
    fun itemWithoutStreamIsRefusedWithAnError() {
        val player = registeredPlayer()
        player.attach(context, Player2.StreamConfig(), null, false)
        assertFalse(player.setDataSource(Player2.DrmInfo(null)))
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal is only visible after the posted work has run, hence the idle above.
        assertEquals(9, player.state)
        assertEquals(0, player.status!!.category)
    }
}
