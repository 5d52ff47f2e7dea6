package app.gaming

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ListRowView
import com.alrelio.pelritec.ui.PelritecStartingActivity
import com.alrelio.raltetro.R
import app.gaming.ui.ChooseGamePadDialog
import gaming.ui.profile.ChooseProfileDialogTv
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * On a TV: a game of the home's Games rail opens its start. The settings' Gamepads entry
 * counts the connected pads as one connects, and opens the TV's accessories settings, where pads are paired. With the pad
 * the start asks for the profile, and the remote's focus shows on the profile it is on.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the prompt's message is laid out as the device draws it
class GamepadSettingsTvTest {
    @Test
    fun theGamepadsEntryCountsConnectedPadsAndOpensTheAccessories() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("carol", "carol-pass")
            // the remote goes down to the Games rail, and OK on a game opens its start
            for (i in 0 until 12) if (!host.textOf(host.current().window.currentFocus).contains("Star Racer")) host.act("key DPAD_DOWN")
            val start = host.act("key DPAD_CENTER")
            assertTrue(start, host.current() is PelritecStartingActivity && start.contains("This device"))
            // OK picks the focused device, this TV, which has no pad for the game yet
            val pad = host.act("key DPAD_CENTER")
            assertTrue(pad, pad.contains("This game needs a gamepad. Connect one over Bluetooth."))
            // the prompt's message is as tall as its lines: the second sentence shows on the screen, not only in its text
            val message = (host.current() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChooseGamePadDialog>()
                .single().requireView().findViewById<TextView>(R.id.choose_game_pad_info_message)
            assertEquals(message.layout.height, message.height - message.totalPaddingTop - message.totalPaddingBottom)
            host.act("back")
            host.act("tap Settings")
            var screen = host.act("tap Gaming")
            assertTrue(screen, screen.contains("No gamepad"))
            screen = host.act("pad Wireless Controller")
            assertTrue(screen, screen.contains("1 gamepad"))
            val accessories = host.act("tap Gamepads")
            assertTrue(accessories, accessories.contains("[other app] android.settings.SLICE_SETTINGS")
                && accessories.contains("slice_uri=content://com.android.tv.settings.accessories.sliceprovider/general"))

            // with the pad, the game's start asks for the profile; the remote's focus shows on a profile's image
            for (i in 0 until 3) if (host.current().javaClass.simpleName.startsWith("Settings")) host.act("back")
            screen = host.act("tap Star Racer") // the start asks for the device (OK picks this TV) unless it keeps the one chosen before
            for (i in 0 until 6) if (!screen.contains("Guest")) screen = host.act(if (screen.contains("This device")) "key DPAD_CENTER" else "wait")
            assertTrue(screen, screen.contains("Select profile") && screen.contains("Carol") && screen.contains("Guest"))
            val profiles = (host.current() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChooseProfileDialogTv>().single()
            // the tap left the touch mode on: the first key shows the focus, the next moves it
            for (i in 0 until 3) if (!host.textOf(profiles.dialog!!.window!!.currentFocus).contains("Guest")) host.act("key DPAD_RIGHT")
            val focused = profiles.dialog!!.window!!.currentFocus!!
            assertTrue(host.textOf(focused), host.textOf(focused).contains("Guest"))
            val images = (profiles.requireView().findViewById<ListRowView>(R.id.profile_row).gridView).let { grid ->
                (0 until grid.childCount).map { grid.getChildAt(it).findViewById<View>(R.id.profile_image) } }
            // the focused profile's image is framed (its state's drawable), the other's is not
            val framed = images.filter { it.background.current is GradientDrawable }
            assertEquals(listOf(focused.findViewById<View>(R.id.profile_image)), framed)
        } finally {
            backend.stop()
        }
    }
}
