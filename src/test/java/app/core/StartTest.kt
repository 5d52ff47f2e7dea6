package app.core

import app.login2.LoadState
import app.login2.LoginStateManager
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.login.LoginActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The start on a fresh install: the bootstrap sends an unregistered device to the login, whose Sign up opens the web login (its toolbar's up arrow steps back); a wrong password is refused, the right one reaches the home hubs with the back end's content. */
@RunWith(StartApp.Runner::class)
class StartTest {
    @Test
    fun freshInstallLogsInAndShowsTheHomeHubs() {
        val host = StartApp()
        val backend = host.start()
        try {
            assertTrue(host.current() is LoginActivity)
            assertEquals(LoadState.UNREGISTERED, LoginStateManager.stateFlow.value)

            // a new user's Sign up, on a device that is online, opens the operator's web login as Start does
            val page = host.act("tap Sign up")
            assertTrue(page, page.contains("[web]") && !page.contains("No connection"))
            // the toolbar's up arrow steps back as BACK does: the login screen again, whose Sign up opens the web login once more
            val up = host.act("tap Navigate up")
            assertTrue(up, up.contains("Sign up") && !up.contains("[web]"))
            host.act("tap Sign up")
            val refused = host.act("submit login=alice password=wrong-password")
            assertTrue(refused, refused.contains("Wrong login or password"))
            assertEquals(LoadState.UNREGISTERED, LoginStateManager.stateFlow.value)

            host.act("submit login=alice password=alice-pass")
            assertEquals(LoadState.LOGIN_COMPLETE, LoginStateManager.stateFlow.value)
            assertTrue(host.current() is HubsActivity)
            val home = host.act("wait")
            assertTrue(home, home.contains("On now") && home.contains("The Harbour"))
        } finally {
            backend.stop()
        }
    }
}
