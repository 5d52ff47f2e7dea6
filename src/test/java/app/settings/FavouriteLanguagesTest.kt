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
 * Job 42 (phone): the favourite languages list the channels' languages; excluding every one leaves nothing
 * to save, and French excluded alone is saved to the account's personal data.
 */
@RunWith(StartApp.Runner::class)
class FavouriteLanguagesTest {
    @Test
    fun excludedLanguageIsSavedToPersonalData() {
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
            val kept = host.act("tap English")
            assertTrue(kept, kept.contains("(1/2)"))
            host.act("tap Save")
            settle { backend.personalData("alice", "channels", null) != null }
            val saved = backend.personalData("alice", "channels", null) as Map<*, *>
            assertEquals(listOf("fr"), saved["excludedLanguages"])
        } finally {
            backend.stop()
        }
    }
}
