package app.startup

import androidx.preference.PreferenceManager
import app.diamond.DeviceSession
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 8: with guest mode on, the start registers the device as a guest and goes on with the bootstrap. */
@RunWith(StartApp.Runner::class)
@Config(shadows = [StartApp.DeviceSecureSettings::class])
class GuestModeTest {
    @Test
    fun startRegistersTheDeviceAsAGuest() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_key_debug_guest_mode_enable", true).commit()
        val host = StartApp()
        val backend = host.start()
        try {
            host.act("wait")
            val session = DeviceSession.instance
            assertTrue(session.isGuest && session.isRegistered)
        } finally {
            backend.stop()
        }
    }
}
