package epg2

import com.alrelio.raltetro.ui.card.CardActivity
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StartApp.Runner::class)
class PhoneGuideTest {
    /**
     * On a phone the home menu's TV guide shows the days and, for each of the back end's
     * channels, its programmes; a long press on a programme opens its card. The guide has the
     * toolbar to itself (its title, not the hub's tabs), back from the card too; back shows the hub as it was.
     * Bob has no right to The Harbour, whose card a link opens while channel 1's programme on air plays (the player
     * closes): its refusal shows no LIVE; nor to channel 3: a tap on its programme on air, after channel 1's, is
     * refused, and the controls show no figures, not those of channel 1's programme.
     */
    @Test
    fun homeMenuOpensTheGuideAndAProgrammeItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("bob", "bob-pass")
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
            // a channel's tile on air: of its titles on screen, the one that started last ("5:20 PM · The Quiet Garden")
            val time = { tile: String -> java.time.LocalTime.parse(tile.substringBefore(" · ").replace('\u202f', ' '), java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US)) }
            val onAir = { screen: String, titles: List<String> -> screen.lines().map { it.trim() }.filter { it.contains(" · ") && titles.contains(it.substringAfter(" · ")) }
                .minBy { Math.floorMod(java.time.LocalTime.now().toSecondOfDay() - time(it).toSecondOfDay(), 86_400) } }
            host.act("tap " + onAir(again, listOf("Morning News", "Open Table", "Rivers of Stone", "Quick Answers")))
            // a link while it plays: the card shows over the home (the player closes), and its Watch opens the film, refused with no LIVE
            host.act("open {website}/?program=alrelio/harbour")
            val film = host.act("tap Watch")
            assertTrue(film, film.contains("(VP002: 403:4031)") && film.contains("The Harbour") && !film.contains("LIVE"))
            host.act("tap OK")
            host.act("back")
            val three = onAir(host.act("swipe left"), listOf("The Long Night", "The Quiet Garden", "Short Films"))
            val refused = host.act("tap $three")
            assertTrue(refused, refused.contains("(VP002: 403:4031)") && refused.contains(three.substringAfter(" · ")) && refused.contains("\n  00:00\n  00:00\n"))
            host.act("tap OK")
            val hub = host.act("back")
            assertTrue(hub, hub.contains("On demand") && hub.contains("On now"))
        } finally {
            backend.stop()
        }
    }
}
