package app.settings

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core.MainApplication
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * On a TV: behind the PIN, the settings' blocked and hidden channels show the channels' tiles and take the remote's OK on a
 * channel's tile; the settings count them, the hidden channel leaves the programme guide and the blocked one stays;
 * played from the home's On now row (a tile's OK or its pop-up menu's Watch live), the blocked channel asks for the PIN first and plays once it is typed.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class HiddenChannelsTvTest {
    private fun typePin(host: StartApp, pin: String) {
        for (digit in pin) host.act("type $digit")
    }

    @Test
    fun hiddenChannelLeavesTheGuide() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("bob", "bob-pass") // no PIN service: the TV asks for a PIN of its own at once
            typePin(host, "13571357")
            host.act("tap Settings")
            host.act("tap Parental control")
            typePin(host, "1234") // a wrong PIN: its last digit clears the field, which asks again
            val again = host.act("wait")
            assertTrue(again, again.contains("Parental control PIN code") && !again.contains("Blocked channels"))
            typePin(host, "1357")
            host.act("tap Blocked channels")
            host.act("key DPAD_RIGHT")
            val blocked = host.act("key DPAD_CENTER") // the second channel
            assertTrue(blocked, blocked.contains("1 of 4 channels blocked"))
            host.act("key BACK")
            val before = host.act("tap Hidden channels")
            assertTrue(before, before.contains("No hidden channels"))
            // each channel's tile shows the channel (its logo, described by its name), whole in the grid
            val grid = host.current().findViewById<ViewGroup>(R.id.browse_grid)
            for (name in listOf("Stub One", "Stub Two", "Stub Cinema", "Stub Kids")) {
                val logo = ArrayList<View>().also { grid.findViewsWithText(it, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
                val tile = IntArray(2).also { logo.getLocationOnScreen(it) }[1] + logo.height - IntArray(2).also { grid.getLocationOnScreen(it) }[1]
                assertTrue(name, logo.isShown && tile <= grid.height)
            }
            val after = host.act("key DPAD_CENTER") // the first channel's tile has the focus
            assertTrue(after, after.contains("1 of 4 channels hidden"))
            fun icon(name: String) = ArrayList<View>().also { grid.findViewsWithText(it, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                .single().let { ((it.parent as View).findViewById<ImageView>(R.id.tile_favourite_image).drawable.current as GradientDrawable).color!!.defaultColor }
            assertNotEquals(icon("Stub Two"), icon("Stub One")) // only the hidden channel's tile looks hidden
            val settings = host.act("key BACK")
            assertTrue(settings, settings.contains("1 of 4 channels hidden"))
            host.act("key BACK")
            host.act("key BACK")
            val guide = host.act("tap tv_guide")
            assertTrue(guide, guide.contains("2. Stub Two") && !guide.contains("Stub One")) // the blocked channel stays listed
            host.act("key BACK")
            repeat(2) { host.act("key DPAD_DOWN") } // from the guide's tab: the search row, then On now
            host.act("key DPAD_RIGHT") // On now's second tile: the blocked channel's programme
            host.act("longkey DPAD_CENTER") // its pop-up menu's Watch live asks too, and refuses a wrong PIN
            assertTrue(host.act("tap Watch live").contains("This channel is blocked"))
            typePin(host, "1234")
            assertTrue(host.act("wait").contains("This channel is blocked") && host.current() is HubsActivity)
            host.act("key BACK")
            val asked = host.act("key DPAD_CENTER")
            assertTrue(asked, asked.contains("This channel is blocked") && host.current() is HubsActivity)
            typePin(host, "1357")
            assertTrue(host.current() is PlayerActivityForTelevision)
            assertEquals("Stub Two", MainApplication.instance.playerViewModel.channelState.channel?.name)
        } finally {
            backend.stop()
        }
    }
}
