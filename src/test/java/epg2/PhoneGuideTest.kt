package epg2

import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StartApp.Runner::class)
class PhoneGuideTest {
    /**
     * Job 30: on a phone the home menu's TV guide shows the days and, for each of the back end's
     * channels, its programmes; a long press on a programme opens its card. The guide has the
     * toolbar to itself (its title, not the hub's tabs), back from the card too; back shows the hub as it was.
     */
    @Test
    fun homeMenuOpensTheGuideAndAProgrammeItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val guide = host.act("tap tv_guide")
            assertTrue(guide, guide.contains("Tonight")
                && listOf("Morning News", "Open Table", "Rivers of Stone", "Quick Answers").any { guide.contains(it) }
                && listOf("Match of the Week", "All the Goals", "Mountain Stage").any { guide.contains(it) })
            val titled = { screen: String -> screen.lines().count { it.trim() == "TV guide" } == 2 && !screen.contains("On demand") } // the title beside the menu's TV guide
            assertTrue(guide, titled(guide))
            host.act("longtap tile_title")
            assertTrue(host.current() is CardActivity)
            val again = host.act("back")
            assertTrue(again, titled(again))
            val hub = host.act("back")
            assertTrue(hub, hub.contains("On demand") && hub.contains("On now"))
        } finally {
            backend.stop()
        }
    }
}
