package deeplink

import android.net.Uri
import app.card.CardFragment
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A film's card shares its website link through the system's chooser; the link, opened, opens the film's card. */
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
            val screen = host.act("tap Share") // the system's chooser opens, with the text to send
            val website = "https://" + host.current().getString(R.string.website_host) + "/?program="
            val link = Regex("\\[other app] android.intent.action.CHOOSER .*INTENT=\\{android.intent.action.SEND .*TEXT=.*(" + Regex.escape(website) + "[^\\s}]+)")
                .find(screen)?.groupValues?.get(1)
            assertTrue(screen, link != null)
            val program = Uri.parse(link).getQueryParameter("program")!!
            assertTrue(program, program.startsWith("provider=alrelio&id=harbour&") && program.contains("kind=%5B%22vod%22%5D")) // a film: its VOD kind
            // the shared link, opened as an incoming link, opens the same programme's card anew
            val card = host.current()
            host.act("open " + link!!.replace("https://" + host.current().getString(R.string.website_host), "{website}"))
            val opened = host.current()
            assertTrue(opened.toString(), opened is CardActivity && opened !== card)
            assertEquals("program://alrelio/harbour", (opened as CardActivity).supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().feedItem.id)
        } finally {
            backend.stop()
        }
    }
}
