package com.alrelio.player.cast

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.preference.PreferenceManager
import app.core.MainApplication
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import host.CastHost
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * From the app's start: with one cast device on the network, the user plays a film, picks
 * the device in the player's route button (a cast session with the receiver that the setting
 * names), and the film is loaded on it; the mini and expanded controllers show and drive it.
 */
@RunWith(StartApp.Runner::class)
class CastSenderTest {
    @Test
    fun castsThePlayingFilmAndControlsIt() {
        CastHost.tellCastDevice("Living room TV")
        val host = StartApp()
        val backend = host.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_cast_receiver", "dev").commit()
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // the tiles' long-press introduction
            host.act("tap The Harbour") // the tile's actions
            host.act("tap More info")
            host.act("tap Watch")
            host.act("wait")
            val player = host.current() as PlayerActivity2
            val routeButton = player.findViewById<Toolbar>(R.id.player_controls_top_bar).menu.findItem(R.id.media_route_menu_item).actionView!!
            if (!routeButton.isShown) host.act("tap player_view_container") // the user taps the video to show the controls
            assertTrue(host.act("tap Cast button").contains("Living room TV"))
            host.act("tap Living room TV")
            val session = CastContext.getSharedInstance(app).sessionManager.currentCastSession!!
            assertEquals(app.getString(R.string.cast_receiver_dev), session.applicationId)
            val client = session.remoteMediaClient!!
            repeat(10) { if (client.mediaInfo == null) host.act("wait") }
            assertTrue(client.mediaInfo!!.contentId!!.contains("/stream.mpd?id=svod%3A%2F%2Falrelio%2Fharbour"))
            assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.playerState)
            assertEquals(listOf(1), client.mediaStatus!!.queueItemIds) // the load queued its one item
            assertTrue("${client.approximateStreamPosition}", client.approximateStreamPosition < 60_000L) // loaded from where it plays, not at its end

            // the card under the player shows the mini controller: pause and rewind the receiver from it
            val backScreen = host.act("back")
            assertTrue(backScreen.contains("The Harbour"))
            assertTrue(host.current() is CardActivity)
            host.act("tap button_2")
            assertEquals(MediaStatus.PLAYER_STATE_PAUSED, client.playerState)
            client.seek(com.google.android.gms.cast.MediaSeekOptions.Builder().setPosition(600_000L).build())
            host.act("tap button_1")
            assertEquals(570_000L, client.approximateStreamPosition)
            // the expanded controller: play again, forward 30 seconds
            host.act("tap container_current")
            assertTrue(host.current() is com.alrelio.player.cast.ui.ExpandedControllerActivity)
            host.act("tap button_play_pause_toggle")
            assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.playerState)
            host.act("tap button_2")
            assertTrue("${client.approximateStreamPosition}", client.approximateStreamPosition in 600_000L..660_000L) // it plays on from there
            assertEquals(102 * 60_000L, client.streamDuration) // the film's length, as the receiver read it from the stream
            host.act("back")

            // a second film watched while casting plays on the receiver, and the phone's controls show its figures there
            host.act("open {website}/?program=alrelio/comet")
            host.act("tap Watch")
            host.act("wait")
            assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.playerState)
            assertTrue(client.mediaInfo!!.contentId!!.contains("comet"))
            assertEquals("1:34:00", shown(host, R.id.player_total_time))
            assertTrue(Math.abs(seconds(shown(host, R.id.player_current_time)) - client.approximateStreamPosition / 1000) <= 2)
            // so does a live channel: the receiver's position in its live window; stopping the cast plays on the device again
            repeat(4) { if (!host.act("wait").contains("On now")) host.act("back") }
            val home = host.act("wait").lines().map { it.trim() }
            host.act("tap ${home[home.indexOf("On now") + 1]}")
            host.act("wait")
            val again = host.current() as PlayerActivity2
            assertTrue(client.mediaInfo!!.contentId!!, client.isLiveStream)
            assertTrue(Math.abs(seconds(shown(host, R.id.player_current_time)) - (client.approximateStreamPosition - client.approximateLiveSeekableRangeStart) / 1000) <= 2)
            // a swipe zaps the cast to channel two, and the player is titled with its programme on air, not the channel's name
            if (!again.findViewById<Toolbar>(R.id.player_controls_top_bar).isShown) host.act("tap player_view_container")
            host.act("swipe right")
            repeat(10) { if (!client.mediaInfo!!.contentId!!.contains("two")) host.act("wait") }
            assertTrue(client.mediaInfo!!.contentId!!, client.mediaInfo!!.contentId!!.contains("two"))
            // read from the controls' title whether or not they show (the swipe hid them; they hide 3 s after a tap, which a loaded machine's wait outlasts)
            val title = again.findViewById<Toolbar>(R.id.player_controls_top_bar).children.filterIsInstance<TextView>().first().text.toString()
            assertEquals(home[home.indexOf("On now") + 3], title) // the row lists each programme with its length
            if (!again.findViewById<Toolbar>(R.id.player_controls_top_bar).menu.findItem(R.id.media_route_menu_item).actionView!!.isShown) host.act("tap player_view_container")
            assertTrue(host.act("tap Cast button").contains("Living room TV"))
            host.act("tap Stop casting")
            val engine = MainApplication.instance.playerViewModel.player
            repeat(10) { if (engine.state != 5) host.act("wait") }
            assertEquals(null, CastContext.getSharedInstance(app).sessionManager.currentCastSession)
            assertEquals(5, engine.state)
        } finally {
            backend.stop()
        }
    }

    private fun shown(host: StartApp, id: Int) = host.current().findViewById<android.widget.TextView>(id).text.toString()

    private fun seconds(time: String) = time.split(":").fold(0L) { t, n -> t * 60 + n.toLong() }
}
