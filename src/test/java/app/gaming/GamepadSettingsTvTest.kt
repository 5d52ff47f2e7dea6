package app.gaming

import com.alrelio.pelritec.ui.PelritecStartingActivity
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 50 on a TV: a game of the home's Games rail opens its start. Job 53 on a TV: the settings' Gamepads entry
 * counts the connected pads as one connects, and opens the TV's accessories settings, where pads are paired.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class GamepadSettingsTvTest {
    @Test
    fun theGamepadsEntryCountsConnectedPadsAndOpensTheAccessories() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("carol", "carol-pass")
            // Job 50 on a TV: the remote goes down to the Games rail, and OK on a game opens its start
            for (i in 0 until 12) if (!host.textOf(host.current().window.currentFocus).contains("Star Racer")) host.act("key DPAD_DOWN")
            val start = host.act("key DPAD_CENTER")
            assertTrue(start, host.current() is PelritecStartingActivity && start.contains("This device"))
            // OK picks the focused device, this TV, which has no pad for the game yet
            val pad = host.act("key DPAD_CENTER")
            assertTrue(pad, pad.contains("This game needs a gamepad. Connect one over Bluetooth."))
            host.act("back")
            host.act("tap Settings")
            var screen = host.act("tap Gaming")
            assertTrue(screen, screen.contains("No gamepad"))
            screen = host.act("pad Wireless Controller")
            assertTrue(screen, screen.contains("1 gamepad"))
            val accessories = host.act("tap Gamepads")
            assertTrue(accessories, accessories.contains("[other app] android.settings.SLICE_SETTINGS")
                && accessories.contains("slice_uri=content://com.android.tv.settings.accessories.sliceprovider/general"))
        } finally {
            backend.stop()
        }
    }
}
