package deeplink

import android.content.Intent
import android.net.Uri
import app.card.CardFragment
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.CardActivity
import host.OtherApps
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 36: a film's card shares its website link through the system's chooser; the link, opened, opens the film's card. */
@RunWith(StartApp.Runner::class)
class ShareFromCardTest {
    @Test
    fun shareSendsTheWebsiteLink() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap The Harbour") // the tiles' long-press introduction
            host.act("tap The Harbour") // the tile's actions
            host.act("tap More info")
            OtherApps.sent.clear()
            val screen = host.act("tap Share")
            host.act("wait")
            val chooser = OtherApps.sent.single { it.action == Intent.ACTION_CHOOSER }
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
            val website = "https://" + host.current().getString(R.string.website_host) + "/?program="
            assertTrue(screen + "\n" + text, text.contains(website))
            val program = Uri.parse(text.substring(text.indexOf(website)).trim()).getQueryParameter("program")!!
            assertTrue(program, program.startsWith("provider=alrelio&id=harbour&") && program.contains("kind=%5B%22vod%22%5D")) // a film: its VOD kind
            // the shared link, opened as an incoming link, opens the same programme's card anew
            val card = host.current()
            host.act("open " + text.substring(text.indexOf(website)).trim().replace("https://" + host.current().getString(R.string.website_host), "{website}"))
            val opened = host.current()
            assertTrue(opened.toString(), opened is CardActivity && opened !== card)
            assertEquals("program://alrelio/harbour", (opened as CardActivity).supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().feedItem.id)
        } finally {
            backend.stop()
        }
    }
}
