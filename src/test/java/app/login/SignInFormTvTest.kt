package app.login

import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.View
import android.widget.EditText
import app.diamond.DeviceSession
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.home.HubsActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * On a TV whose operator offers no short codes (the configuration names no short-code service), Start
 * opens the sign-in form (back from it, Start has the remote's focus again, and shows it); an empty login is refused with a pop-up on its field, a wrong password (typed before the login)
 * with the code's message, whose dialog the remote's OK closes, the right one registers the device and opens the home.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "television")
class SignInFormTvTest {
    @Test
    fun wrongPasswordIsRefusedRightOneSignsIn() {
        System.setProperty("backend.shortcodes", "false")
        val host = StartApp()
        val backend = host.start()
        try {
            host.act("key DPAD_CENTER") // the remote's OK on Start, focused as the screen opens, opens the form
            host.act("key BACK") // back on the login screen, Start has the focus again: the first OK opens the form once more
            assertEquals(R.id.onboarding_start_button, host.current().window.decorView.findFocus()?.id)
            val shown = { id: Int -> (host.current().findViewById<View>(id).background.current as ColorDrawable).color } // a button's colour
            assertNotEquals(shown(R.id.onboarding_register_button), shown(R.id.onboarding_start_button)) // the focused one looks focused
            host.act("key DPAD_CENTER")
            val empty = host.act("tap Sign in") // an empty login: the login field's error pop-up, which takes no touches beside it
            assertTrue(empty, empty.contains("Enter your login"))
            host.act("tap passwordField") // the password typed first, Sign in shows once the login is typed too
            host.act("type wrong-pass")
            assertEquals("wrong-pass", host.current().findViewById<EditText>(R.id.passwordField).text.toString())
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN") // the check box is the form's last control while Sign in is hidden: the login screen's buttons under the form take no focus
            assertEquals(R.id.rememberCheckBox, host.current().window.decorView.findFocus()?.id)
            host.act("key DPAD_CENTER") // the check box under the password shows it in clear
            assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, host.current().findViewById<EditText>(R.id.passwordField).inputType and InputType.TYPE_MASK_VARIATION)
            host.act("tap loginField")
            host.act("type alice")
            for (i in 1..4) host.act("key DPAD_DOWN") // the remote, down to Sign in (its own next down)
            val refused = host.act("key DPAD_CENTER")
            assertTrue(refused, refused.contains("401: Wrong login or password"))
            val closed = host.act("key DPAD_CENTER") // the dialog opens with its OK focused
            assertTrue(closed, !closed.contains("401"))
            host.act("tap passwordField")
            host.act("type alice-pass")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            assertEquals(R.id.signInButton, host.current().window.decorView.findFocus()?.id)
            assertNotEquals(shown(R.id.forgotButton), shown(R.id.signInButton))
            host.act("key DPAD_CENTER")
            assertTrue(host.current() is HubsActivity)
            assertTrue(DeviceSession.instance.isRegistered && !DeviceSession.instance.isGuest)
        } finally {
            backend.stop()
        }
    }
}
