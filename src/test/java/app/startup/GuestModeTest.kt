package app.startup

import androidx.preference.PreferenceManager
import app.diamond.DeviceSession
import app.login2.LoadState
import app.login2.LoginStateManager
import com.alrelio.raltetro.ui.home.HubsActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Job 8: with guest mode on, the start registers the device as a guest and the bootstrap completes as a guest on the
 * home hubs; the guest's settings show the sign-in entry without the account's pages.
 */
@RunWith(StartApp.Runner::class)
class GuestModeTest {
    @Test
    fun startRegistersTheDeviceAsAGuest() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_key_debug_guest_mode_enable", true).commit()
        val host = StartApp()
        val backend = host.start()
        try {
            val session = DeviceSession.instance
            assertTrue(session.isGuest && session.isRegistered)
            assertEquals(LoadState.GUEST_COMPLETE, LoginStateManager.stateFlow.value)
            assertTrue(host.current() is HubsActivity)
            val home = host.act("wait")
            assertTrue(home, home.contains("On now") && home.contains("Films"))
            // the guest's settings offer the sign-in entry, not the account's own pages
            val settings = host.act("tap Settings")
            assertTrue(settings, settings.contains("Not logged in") && !settings.contains("Delete my account") && !settings.contains("My subscriptions"))
        } finally {
            backend.stop()
        }
    }
}
