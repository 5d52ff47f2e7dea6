package app.login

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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class ShortCodeExpiryTvTest {
    /**
     * The short code's expiry: once the TV's code has passed its expiration date, the TV says so and offers
     * a new code, and the old code signs nobody in; the manual sign-in's form is offered again, and a
     * new code is shown on request; BACK then leaves the code and the app.
     */
    @Test
    fun expiredCodeIsReplacedNotUsed() {
        val host = StartApp()
        val backend = host.start()
        try {
            backend.codeLife = 6_000
            val code = StartApp.shownCode(host.act("tap Start"))
            var screen = ""
            // the countdown, every five seconds, goes to the timer line: the code's line keeps the code, one line counts down
            repeat(8) { if (!screen.contains("This code has expired")) screen = host.act("wait").also { assertTrue(it, it.contains(code) || it.contains("expired")); assertTrue(it, it.lines().count { l -> l.contains("expires in") } <= 1) } }
            assertTrue(screen.contains("This code has expired"))
            assertTrue(screen.contains("Get a new code"))
            assertThrows(IllegalStateException::class.java) { host.act("confirm alice alice-pass") }
            assertFalse(DeviceSession.getInstance(RuntimeEnvironment.getApplication()).isRegistered)
            // the button the expiry shows again is the manual sign-in's: its form opens over the screen
            host.act("tap Get a new code")
            assertTrue(host.act("tap loginField").contains("Sign in"))
            host.act("back")
            val next = StartApp.shownCode(host.act("tap login_button"))
            assertTrue(next.length == 6 && next != code)
            // not signed in, BACK from the code and then from the login screen closes the app: no empty home is left
            repeat(3) { if (host.current() is LoginActivity) host.act("key BACK") }
            assertTrue(host.current() is HubsActivity && host.current().isFinishing)
        } finally {
            backend.stop()
        }
    }
}
