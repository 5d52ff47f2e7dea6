package app.settings

import app.diamond.DeviceSession
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.login.LoginActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Log out in the settings asks once (a dialog, no page of its own), returns to the login screen with the
 * tokens gone and the device unregistered at the back end, and the same user signs in again (the home's On now tiles
 * show the channels' logos, as after the first sign-in); My subscriptions
 * opens the configuration's account page with the account's token; Delete my account's page deletes it and logs
 * out, after which the account no longer signs in, and BACK from the login screen closes the app.
 */
@RunWith(StartApp.Runner::class)
class LogoutTest {
    @Test
    fun logOutThenSignInAgainAsTheSameUser() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            val asked = host.act("tap Log out")
            assertTrue(asked, asked.contains("Do you want to log out of this device?") && !asked.contains("Log out of this device?"))
            host.act("tap OK")
            repeat(3) { if (host.current() !is LoginActivity) host.act("wait") }
            assertTrue(host.current() is LoginActivity)
            val session = DeviceSession.instance
            assertFalse(session.isRegistered)
            assertTrue(session.preferences.endpoints.toString(), session.preferences.endpoints.isEmpty())

            val home = host.login("alice", "alice-pass")
            assertTrue(host.current() is HubsActivity)
            assertTrue(DeviceSession.instance.isRegistered)
            // the On now tiles show the channels' logos again, not their names
            assertTrue(home, home.contains("On now") && !home.contains("Stub One"))

            host.act("tap Settings")
            val account = host.act("tap My subscriptions")
            assertTrue(account, account.contains("[web] My account") && account.contains("Premium"))
            host.act("back")
            host.act("tap Delete my account")
            host.act("submit")
            repeat(3) { if (DeviceSession.instance.isRegistered) host.act("wait") }
            assertFalse(DeviceSession.instance.isRegistered)
            host.act("back")
            assertTrue(host.current() is LoginActivity)
            val refused = host.login("alice", "alice-pass")
            assertTrue(refused, refused.contains("Wrong login or password"))
            // a user who is not signed in leaves the login screen with BACK: the app closes, no empty home is left
            var closed = ""
            repeat(3) { if (host.current() is LoginActivity) closed = host.act("back") }
            assertTrue(host.current() is HubsActivity && host.current().isFinishing)
            // the device shows its home screen: nothing of the app, whose views no tap reaches, until it opens again
            assertEquals("[the app closed: the device shows its home screen]", closed.trim())
            assertThrows(IllegalStateException::class.java) { host.act("tap Settings") }
        } finally {
            backend.stop()
        }
    }
}
