package app.settings

import android.widget.Button
import app.personaldata.settle
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * On a TV: the settings' Favourite languages, reached with the remote, list the channels' languages; every
 * language excluded turns the action button off; English excluded alone is saved to the
 * account's personal data, the channels that speak only English leave the channel list, and the app asks for its restart.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class LanguagesTvTest {
    @Test
    fun excludedLanguageIsSavedAndFiltersTheChannels() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap Settings")
            repeat(8) { host.act("key DPAD_DOWN") } // My account, Delete my account, Log out, Parental control, Gaming, Favourite channels, its switch, Favourite languages
            val languages = host.act("key DPAD_CENTER")
            assertTrue(languages, host.current() is FilteringItemsActivityTV && languages.contains("(2/2)") && languages.contains("French"))
            host.act("key DPAD_CENTER") // English
            host.act("key DPAD_DOWN")
            val none = host.act("key DPAD_CENTER") // French too: nothing left to watch
            assertTrue(none, none.contains("(0/2)") && !host.current().findViewById<Button>(R.id.filtering_list_fragment_action_button).isEnabled)
            val one = host.act("key DPAD_CENTER")
            assertTrue(one, one.contains("(1/2)"))
            host.act("key DPAD_DOWN")
            val asked = host.act("key DPAD_CENTER") // the action button
            assertTrue(asked, asked.contains("Restart needed"))
            settle { backend.personalData("alice", "channels", null) != null }
            assertEquals(listOf("en"), (backend.personalData("alice", "channels", null) as Map<*, *>)["excludedLanguages"])
            settle { ChannelListManager.allChannels.size == 2 }
            assertEquals(listOf("Stub Two", "Stub Kids"), ChannelListManager.allChannels.map { it.name })
        } finally {
            backend.stop()
        }
    }
}
