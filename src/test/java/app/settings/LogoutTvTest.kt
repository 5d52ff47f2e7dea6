package app.settings

import app.diamond.DeviceSession
import com.alrelio.raltetro.ui.login.LoginActivity
import com.alrelio.raltetro.ui.settings.tv.SettingsActivityTV
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 10 on a TV: the home's Settings opens the TV settings, whose Log out page's OK returns to the login screen. */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "television")
class LogoutTvTest {
    @Test
    fun logOutFromTheTvSettings() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            assertTrue(host.current() is SettingsActivityTV)
            val page = host.act("tap Log out")
            assertTrue(page, page.contains("Log out of this device?"))
            host.act("tap OK")
            assertTrue(host.current() is LoginActivity)
            assertFalse(DeviceSession.instance.isRegistered)
        } finally {
            backend.stop()
        }
    }
}
