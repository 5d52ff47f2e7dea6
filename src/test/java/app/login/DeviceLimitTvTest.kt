package app.login

import app.diamond.DeviceSession
import com.alrelio.raltetro.ui.home.HubsActivity
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * An account at its device limit refuses the registration; the sign-in form lists the account's
 * devices (again after BACK and Sign in), deleting one (the D-pad's choice) frees the slot and the registration goes on
 * to the home.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "television")
class DeviceLimitTvTest {
    @Test
    fun deletingADeviceFreesTheSlot() {
        System.setProperty("backend.shortcodes", "false")
        val host = StartApp()
        val backend = host.start()
        try {
            for (name in listOf("Lounge TV", "Tablet", "Phone")) backend.addDevice("carol", name) // carol's limit is 3
            host.act("tap Start")
            host.act("tap loginField")
            host.act("type carol")
            host.act("tap passwordField")
            host.act("type carol-pass")
            host.act("tap Sign in")
            host.act("back") // the sign-in form again, and the same list once more
            val devices = host.act("tap Sign in")
            assertTrue(devices, devices.contains("Lounge TV Other") && devices.contains("Tablet Other"))
            host.act("key DPAD_CENTER") // the focused device, the first, is deleted
            assertTrue(host.current() is HubsActivity)
            assertTrue(DeviceSession.instance.isRegistered)
        } finally {
            backend.stop()
        }
    }
}
