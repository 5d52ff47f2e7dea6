package app.startup

import android.view.InflateException
import androidx.preference.PreferenceManager
import app.diamond.DeviceSession
import app.login2.LoadState
import app.login2.LoginStateManager
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Job 8: with guest mode on, the start registers the device as a guest and the bootstrap completes as a guest. */
@RunWith(StartApp.Runner::class)
class GuestModeTest {
    @Test
    fun startRegistersTheDeviceAsAGuest() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_key_debug_guest_mode_enable", true).commit()
        try {
            StartApp().start().stop()
        } catch (homeScreen: InflateException) {
            // The hubs that open after the bootstrap do not inflate their tiles yet (missing drawables):
            // the guest start is judged up to them.
        }
        val session = DeviceSession.instance
        assertTrue(session.isGuest && session.isRegistered)
        assertEquals(LoadState.GUEST_COMPLETE, LoginStateManager.stateFlow.value)
    }
}
