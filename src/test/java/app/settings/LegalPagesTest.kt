package app.settings

import com.alrelio.raltetro.ui.settings.HtmlTextViewerActivity
import com.alrelio.raltetro.ui.settings.SettingsActivity
import com.alrelio.raltetro.ui.settings.WebViewActivity
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The settings' legal and information entries open the configuration's pages in the in-app browser
 * (back returns to the settings), and the legal notices show the configuration's legal text in the device's
 * language (of the English and French texts the configuration carries) in the text viewer; a title that the
 * operator offers on its web page (a web location, "In other apps") opens that page in the in-app browser.
 * The settings' pages get the app's JavaScript bridge ("Android"): the page's script shows a toast, has the app
 * fetch its DMS availability again and then run the page's callback, and checks a PIN (a wrong one is refused).
 */
@RunWith(StartApp.Runner::class)
class LegalPagesTest {
    @Test
    fun legalAndInformationPagesFromTheSettings() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            val terms = host.act("tap Terms of service")
            assertTrue(terms, host.current() is WebViewActivity && terms.contains("[web] Terms"))
            val toast = host.act("script Android.showToast(\"Terms accepted\")")
            assertTrue(toast, toast.contains("[toast] Terms accepted")) // on screen for its duration, then gone
            val again = host.act("script Android.showToast(\"Again\")") // the next one shows too
            assertTrue(again, again.contains("[toast] Again"))
            var gone = host.act("wait 1s")
            for (i in 0 until 8) if (gone.contains("[toast]")) gone = host.act("wait 1s")
            assertFalse(gone, gone.contains("[toast]"))
            val asked = backend.dmsRequests
            val dms = host.act("script Android.dmsRequest(\"manual\", \"dmsDone(true)\")")
            assertTrue(dms, backend.dmsRequests > asked && dms.contains("[web script] dmsDone(true)"))
            val pin = host.act("script Android.testPinCode(\"0000\")")
            assertTrue(pin, pin.contains("[web call] Android.testPinCode(\"0000\") = false"))
            val hmac = host.act("script Android.secretHmac(\"challenge\")") // the method throws: the page gets the error and goes on
            assertTrue(hmac, hmac.contains("[web call] Android.secretHmac(\"challenge\") threw") && hmac.contains("[web] Terms"))
            host.act("back")
            assertTrue(host.current() is SettingsActivity)
            val support = host.act("tap Customer service")
            assertTrue(support, support.contains("[web] Support"))
            host.act("back")
            val legal = host.act("tap Legal notices")
            assertTrue(legal, host.current() is HtmlTextViewerActivity && legal.contains("Published by Example Operator SA")
                    && !legal.contains("Edite par"))
            host.act("back")
            host.act("back")
            var onDemand = host.act("tap On demand")
            repeat(5) { if (!onDemand.contains("Reef Diaries")) onDemand = host.act("wait") } // its rows load in turn, on a busy device later
            host.act("swipe Reef Diaries left") // the first touch of the tiles shows their introduction
            // taps on the title: the introduction closes, the tile is highlighted, its actions show and close, then it opens
            repeat(4) { host.act("tap Travel Notes") }
            val web = host.act("tap Travel Notes")
            assertTrue(web, host.current() is WebViewActivity && web.contains("[web] Travel"))
        } finally {
            backend.stop()
        }
    }
}
