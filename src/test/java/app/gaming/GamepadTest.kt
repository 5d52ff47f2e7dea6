package app.gaming

import android.provider.Settings
import com.alrelio.raltetro.ui.home.HubsActivity
import com.melbero.cgxlib.ActivitySplashscreen
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a phone: a game played with a gamepad only, started on this device with no pad connected, asks for
 * one and offers no way on without it; the user pairs a pad in the system's settings and the start goes on by itself (Bob's one profile unasked, EULA,
 * streaming client); a second pad connects, and the settings' Gamepads entry counts the two, a third as it connects, and opens the Bluetooth settings (a TV's
 * the accessories settings: GamepadSettingsTvTest).
 */
@RunWith(StartApp.Runner::class)
class GamepadTest {
    @Test
    fun aGamepadGameWaitsForAConnectedPad() {
        val host = StartApp()
        val backend = host.start()
        try {
            var screen = host.openGameStart("Star Racer", "bob")
            screen = host.act("tap This device")
            assertTrue(screen, screen.contains("This game needs a gamepad. Connect one over Bluetooth.") && screen.contains("Bluetooth settings"))
            assertFalse(screen, screen.contains("Continue without a gamepad"))
            screen = host.act("tap Bluetooth settings") // the user pairs the pad in the system's settings
            assertTrue(screen, screen.contains("[other app] " + Settings.ACTION_SETTINGS))
            screen = host.act("pad Wireless Controller")
            assertTrue(screen, screen.contains("Star Racer end-user licence") && !screen.contains("Gamepad info"))
            screen = host.act("tap Accept")
            assertTrue(screen, screen.contains("[not started]") && screen.contains("(" + ActivitySplashscreen::class.java.name + ")"))
            host.act("pad Nacon Pad")
            for (i in 0 until 3) if (host.current() !is HubsActivity) host.act("back")
            host.act("tap Settings")
            screen = host.act("tap Gaming")
            assertTrue(screen, screen.contains("2 gamepads"))
            screen = host.act("pad Third Pad") // counted as it connects, the page open
            assertTrue(screen, screen.contains("3 gamepads"))
            screen = host.act("tap Gamepads") // as a TV's opens its accessories, a phone's opens its Bluetooth settings
            assertTrue(screen, screen.contains("[other app] " + Settings.ACTION_BLUETOOTH_SETTINGS))
        } finally {
            backend.stop()
        }
    }
}
