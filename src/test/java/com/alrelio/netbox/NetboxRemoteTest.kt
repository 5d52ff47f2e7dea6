package com.alrelio.netbox

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.mediarouter.media.MediaRouter
import app.upnp.UpnpManager
import com.alrelio.netbox.mediaroute.NetboxRouteProvider
import com.alrelio.netbox.mediaroute.selector
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient.Volume
import com.alrelio.netbox.remotemediaclient.playLive
import com.alrelio.player.common.PlayerStatus.Activity
import com.alrelio.player.common.PlayerStatus.State
import com.alrelio.raltetro.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.netbox.NetboxStub

/** Job 49: find the box over SSDP and UPnP, pick its route, and drive it from the remote screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetboxRemoteTest {
    private lateinit var box: NetboxStub

    @Before
    fun startBox() {
        box = NetboxStub.start()
        System.setProperty("ssdp.host", "127.0.0.1")
        System.setProperty("ssdp.port", box.ssdpPort().toString())
    }

    @After
    fun stopBox() = box.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    @Test
    fun discoversTheBoxThenSendsKeysVolumeZapAndDeeplink() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val router = MediaRouter.getInstance(app)
        router.addProvider(NetboxRouteProvider(app, UpnpManager()))
        waitFor { router.routes.any { it.matchesSelector(selector) } }
        val route = router.routes.single { it.matchesSelector(selector) }
        assertEquals("Living room box", route.name)
        route.select()

        val screen = Robolectric.buildActivity(NetboxRemoteControlActivity::class.java).setup().get()
        val box = this@NetboxRemoteTest.box
        screen.findViewById<View>(R.id.rc_power).performClick()
        screen.onDirectionSelected(KeyEvent.KEYCODE_DPAD_UP)
        waitFor { box.keys().sorted() == listOf("on_off", "up") }
        waitFor { screen.rcVolumeSlider.value == 20f }
        screen.rcVolumeSlider.value = 35f
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val client = screen.connectedDevice!!
        waitFor { runBlocking { client.volume2() } == Volume(35, false) }

        var zapped: Boolean? = null
        client.playLive("tf1", 7) { zapped = it }
        assertEquals(true, zapped)
        assertEquals("tf1/7", box.channel())
        assertEquals(State.Playing(Activity.LIVE), client.updateState())
        screen.findViewById<View>(R.id.rc_mute_unmute).let { screen.onKeyClicked(it) }
        waitFor { runBlocking { client.volume2() }.muted }

        assertTrue(client.sendDeepLink("https://www.example.com/?program=42"))
        assertEquals("https://www.example.com/?program=42", box.deeplink())
        assertEquals(State.Playing(Activity.APP), client.updateState())
    }
}
