package com.alrelio.netbox

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.mediarouter.media.MediaRouter
import com.alrelio.netbox.mediaroute.selector
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient.Volume
import com.alrelio.player.netbox.PlayerNetbox
import app.core.MainApplication
import app.device2.SessionType
import cast2.CastSessionManager
import com.alrelio.player.common.Player2
import com.alrelio.player.common.PlayerStatus.Activity
import com.alrelio.player.common.PlayerStatus.State
import host.StartApp
import location.AlrelioAuthority
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import com.alrelio.raltetro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.netbox.NetboxStub

/**
 * From the app's start: the media-route plug-in's discovery finds the box, the user picks it
 * in the chooser of a card's media-route button (which starts the box's session and player), opens
 * the remote from the route's controller dialog (the button again) and drives the box: keys,
 * volume, a zap through the box's player, its status, a deeplink.
 */
@RunWith(StartApp.Runner::class)
class NetboxRemoteTest {
    @Test
    fun findsTheBoxFromTheStartAndDrivesItFromTheRemote() = runBlocking {
        val box = NetboxStub.start()
        System.setProperty("ssdp.port", box.ssdpPort().toString())
        val host = StartApp()
        val backend = host.start()
        try {
            val app = RuntimeEnvironment.getApplication() as MainApplication
            val router = MediaRouter.getInstance(app)
            host.login("alice", "alice-pass")
            repeat(50) { if (router.routes.none { it.matchesSelector(selector) }) host.act("wait") }
            host.act("open {website}/?program=alrelio/harbour") // a link to a programme opens its card
            // the card's media-route button: the chooser lists the box, picking it starts the box's session
            assertTrue(host.act("tap Cast button").contains("Living room box"))
            host.act("tap Living room box")
            assertEquals(SessionType.Netbox, CastSessionManager.currentSessionType(app))
            val netbox = app.playerManager().playerFor(SessionType.Netbox) as PlayerNetbox
            // with the box's route selected the button shows its controller: the remote control dialog
            assertTrue(host.act("tap Cast button").contains("Living room box"))
            assertTrue(host.act("tap remote_control").contains("Rc menu"))
            val screen = host.current() as NetboxRemoteControlActivity

            host.act("tap Power") // the power key, as the user sees it (its image, its description)
            host.act("tap dpad") // its centre: ok
            host.act("tap rc_menu")
            assertEquals(listOf("on_off", "ok", "menu"), box.keys())
            assertEquals(20f, screen.rcVolumeSlider.value)
            screen.rcVolumeSlider.value = 35f
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the slider sends a value left for a second
            host.act("wait")
            val client = netbox.remoteMediaClient as RemoteMediaClient
            assertEquals(Volume(35, false), client.volume2())

            host.act("tap Mute") // mutes the box; the remote stays open
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(client.volume2().muted)
            assertTrue(host.act("wait").contains("Rc menu"))
            assertFalse(host.act("tap Close").contains("Rc menu"))

            // an app tile's deeplink goes to the box, and the remote opens again
            val link = PlaybackUrl("deeplink", PlatformApiEndpoint(uri = "https://www.example.com/?program=42"))
            AlrelioAuthority.openDeepLink(host.current(), FeedItemLocationContext(FeedItem(playbackUrls = listOf(link)), FeedItemLocationAll()))
            repeat(10) { if (box.deeplink() == null) host.act("wait") }
            assertEquals("https://www.example.com/?program=42", box.deeplink())
            assertEquals(State.Playing(Activity.APP), client.updateState())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(host.act("wait").contains("Rc menu"))
            val keys = listOf(R.id.close, R.id.rc_power, R.id.rc_mute_unmute).map { host.current().findViewById<android.widget.ImageView>(it) }
            assertTrue(keys.all { it.drawable != null && it.contentDescription != null }) // each key shows an image, and says what it is
            assertFalse(host.act("tap Close").contains("Rc menu"))

            // a live channel watched from home, then a swipe in the phone's player, zap the box: its channel and number
            repeat(4) { if (!host.act("wait").contains("On now")) host.act("back") }
            val home = host.act("wait").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1]
            host.act("tap $onOne") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $onOne")
            host.act("tap Watch live")
            repeat(20) { if (box.channel() == "1/1") host.act("wait") }
            assertTrue(box.channel(), box.channel().endsWith("one/1"))
            assertEquals(State.Playing(Activity.LIVE), client.updateState())
            assertTrue(netbox.isPlaying())
            host.act("swipe right")
            repeat(20) { if (!box.channel().endsWith("/2")) host.act("wait") }
            assertTrue(box.channel(), box.channel().endsWith("two/2"))
            // the player is titled with channel two's programme on air (the row lists each with its length), not the channel's name;
            // read from the controls' title whether or not they show (they hide 3 s after a tap, which a loaded machine's wait outlasts)
            val title = host.current().findViewById<Toolbar>(R.id.player_controls_top_bar).children.filterIsInstance<TextView>().first().text
            assertEquals(home[home.indexOf("On now") + 3], title.toString())
        } finally {
            backend.stop()
            box.stop()
        }
    }
}
