package app.startup

import androidx.preference.PreferenceManager
import app.diamond.DeviceSession
import app.login2.LoadState
import app.login2.LoginStateManager
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.login.LoginActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * With guest mode on, the start registers the device as a guest and the bootstrap completes as a guest on the
 * home hubs; the guest's settings show the sign-in entry without the account's pages, and the guest signs in
 * through it as a user of the account. The game service gives a guest no game account: a game's Play shows its refusal.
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
            // the game start's sign-in is refused: the start's error dialog, not the text of an exception ("List is empty.")
            var games = home
            for (i in 0 until 4) if (!games.contains("Block Quest")) games = host.act("swipe up") // the Games rail, last of the home's rows
            repeat(2) { host.act("tap Block Quest") } // a fresh install: the tiles' introduction, then the tile's actions
            val refused = host.act("tap Play")
            assertTrue(refused, refused.contains("The game could not start. Please try again.") && !refused.contains("List is empty"))
            host.act("tap OK")
            // the guest's settings offer the sign-in entry, not the account's own pages
            val settings = host.act("tap Settings")
            assertTrue(settings, settings.contains("Not logged in") && !settings.contains("Delete my account") && !settings.contains("My subscriptions"))
            // its Account entry opens the operator's web login over the login screen; the user signs in there
            val login = host.act("tap Account")
            assertTrue(login, host.current() is LoginActivity && login.contains("[web]"))
            host.act("submit login=alice password=alice-pass")
            repeat(3) { if (LoginStateManager.stateFlow.value != LoadState.LOGIN_COMPLETE) host.act("wait") }
            assertEquals(LoadState.LOGIN_COMPLETE, LoginStateManager.stateFlow.value)
            assertTrue(host.current() is HubsActivity && session.isRegistered && !session.isGuest)
        } finally {
            backend.stop()
        }
    }
}
