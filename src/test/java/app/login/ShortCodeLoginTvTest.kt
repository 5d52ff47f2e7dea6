package app.login

import android.view.View
import app.diamond.DeviceSession
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.home.tv.HomeGridPresenter
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class ShortCodeLoginTvTest {
    /**
     * On a TV, Start shows a short code, its digits on the screen; the user confirms it for the account on another
     * device; the TV, asking every five seconds, registers with what the service hands back and
     * opens its home.
     */
    @Test
    fun confirmedCodeSignsTheTvIn() {
        val host = StartApp()
        val backend = host.start()
        try {
            val code = StartApp.shownCode(host.act("tap Start"))
            assertEquals(6, code.length)
            val digits = IntArray(2).also { host.current().findViewById<View>(R.id.shortcode_container).getLocationOnScreen(it) }[1]
            assertTrue(digits + host.current().findViewById<View>(R.id.shortcode_container).height <= host.current().window.decorView.height)
            host.act("confirm alice alice-pass") // on another device, the operator's code page
            repeat(6) { if (home(host) == null) host.act("wait") }
            assertTrue(home(host) is HomeGridPresenter)
            assertTrue(DeviceSession.getInstance(RuntimeEnvironment.getApplication()).isRegistered)
            // the home is driven by the remote's arrows: they move the focus
            val before = host.current().window.currentFocus
            host.act("key DPAD_DOWN")
            val after = host.current().window.currentFocus
            assertTrue("$before -> $after", after != null && after != before)
        } finally {
            backend.stop()
        }
    }

    private fun home(host: StartApp) = (host.current() as? HubsActivity)?.supportFragmentManager?.findFragmentByTag("HOME")
}
