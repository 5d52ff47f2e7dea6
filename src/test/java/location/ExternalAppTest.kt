package location

import android.content.Intent
import com.alrelio.raltetro.ui.settings.WebViewActivity
import host.OtherApps
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 18 (phone): a title offered in another app opens that app when it is installed, its store
 * page when it is not, and a title offered on a web page opens it in the in-app browser.
 */
@RunWith(StartApp.Runner::class)
class ExternalAppTest {
    @Test
    fun appLocationsOpenTheAppItsStorePageOrTheBrowser() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap On demand")
            OtherApps.sent.clear()
            host.act("tap Harbour Lights")
            assertEquals("market://details?id=com.netflix.mediaclient", OtherApps.sent.last().dataString)

            OtherApps.install("com.google.android.youtube")
            host.act("tap Reef Diaries")
            val launched = OtherApps.sent.last()
            assertEquals(Intent.ACTION_VIEW, launched.action)
            assertEquals("com.google.android.youtube", launched.component?.packageName)
            assertEquals("https://apps.example/youtube/reef", launched.dataString)

            val page = host.act("tap Travel Notes")
            assertTrue(host.current() is WebViewActivity)
            assertTrue(page, page.contains("[web] Travel"))
        } finally {
            backend.stop()
        }
    }
}
