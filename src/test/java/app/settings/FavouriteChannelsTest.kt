package app.settings

import app.personaldata.settle
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a phone: two channels chosen as favourites in the settings are saved to the account's personal data,
 * and with "Favourite channels only" on, the TV guide lists only their programmes.
 */
@RunWith(StartApp.Runner::class)
class FavouriteChannelsTest {
    @Test
    fun favouritesOnlyGuideListsTheChosenChannels() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            host.act("tap Favourite channels")
            host.act("tap Stub Two")
            val chosen = host.act("tap Stub Kids")
            assertTrue(chosen, chosen.contains("Favourite channels (2/4)"))
            host.act("tap Select")
            settle { backend.personalData("alice", "channels", null) != null }
            val saved = backend.personalData("alice", "channels", null).toString()
            assertTrue(saved, saved.contains("favouriteChannels"))
            host.act("back")
            host.act("tap Favourite channels only")
            host.act("back")
            val guide = host.act("tap TV guide")
            // Each channel's programmes, whichever of them the guide's window shows at this time of day.
            val favourites = listOf("Match of the Week", "All the Goals", "Mountain Stage", "Toon Parade", "Let's Build", "Bedtime Story")
            val others = listOf("Morning News", "Open Table", "Rivers of Stone", "Quick Answers", "The Long Night", "The Quiet Garden", "Short Films")
            assertTrue(guide, favourites.any { guide.contains(it) } && others.none { guide.contains(it) })
        } finally {
            backend.stop()
        }
    }
}
