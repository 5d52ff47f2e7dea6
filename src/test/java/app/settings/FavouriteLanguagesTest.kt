package app.settings

import android.widget.Button
import app.personaldata.settle
import com.alrelio.raltetro.R
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a phone: the favourite languages list the channels' languages; excluding every one leaves nothing
 * to save; English excluded alone is saved to the account's personal data and takes the channels that speak
 * only English out of the TV guide.
 */
@RunWith(StartApp.Runner::class)
class FavouriteLanguagesTest {
    @Test
    fun excludedLanguageIsSavedAndLeavesTheGuide() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            val languages = host.act("tap Favourite languages")
            assertTrue(languages, languages.contains("(2/2)") && languages.contains("English") && languages.contains("French"))
            host.act("tap English")
            host.act("tap French")
            assertFalse(host.current().findViewById<Button>(R.id.saveButton).isEnabled)
            val one = host.act("tap French")
            assertTrue(one, one.contains("(1/2)"))
            host.act("tap Save")
            settle { backend.personalData("alice", "channels", null) != null }
            val saved = backend.personalData("alice", "channels", null) as Map<*, *>
            assertEquals(listOf("en"), saved["excludedLanguages"])
            host.act("back")
            host.act("back")
            val guide = host.act("tap TV guide")
            // The channels that speak French too stay, whichever of their programmes the guide's window shows at this time of day.
            val kept = listOf("Match of the Week", "All the Goals", "Mountain Stage", "Toon Parade", "Let's Build", "Bedtime Story")
            val englishOnly = listOf("Morning News", "Open Table", "Rivers of Stone", "Quick Answers", "The Long Night", "The Quiet Garden", "Short Films")
            assertTrue(guide, kept.any { guide.contains(it) } && englishOnly.none { guide.contains(it) })
        } finally {
            backend.stop()
        }
    }
}
