package app.settings

import app.diamond.DeviceSession
import app.personaldata.settle
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.ui.login.LoginActivity
import com.alrelio.raltetro.ui.settings.tv.SettingsActivityTV
import com.alrelio.tvguide.EpgActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * On a TV: the home's Settings, reached with the remote on the home's tab row, opens the TV settings, whose My account opens the account's page and whose Log
 * out page, headed by its question, returns to the login screen with OK, and with Cancel to the settings, the remote's
 * focus back on Log out;
 * before, the remote's OK on a channel's tile in the favourite channels makes it a favourite, which the
 * settings' summary counts and the account's personal data holds; its "Unselect all" empties that summary again.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "television")
class LogoutTvTest {
    @Test
    fun logOutFromTheTvSettings() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            // the remote: up from the search row to the home's tab row, whose focused first tab opens the TV guide; back, right to Settings
            val guide = host.act("key DPAD_UP")
            assertTrue(guide, host.current() is EpgActivityTV)
            host.act("key BACK")
            host.act("key DPAD_RIGHT")
            host.act("key BACK")
            host.act("key DPAD_CENTER") // OK on the Settings tab opens it again
            assertTrue(host.current() is SettingsActivityTV)
            repeat(3) { host.act("key DPAD_DOWN") } // the remote: Subscriber id, My account, Delete my account, Log out
            val asked = host.act("key DPAD_CENTER")
            assertTrue(asked, asked.lines().first().trim() == "Do you want to log out of this device?")
            host.act("key DPAD_DOWN") // Cancel
            val back = host.act("key DPAD_CENTER")
            assertTrue(back, back.contains("Subscriber id"))
            val again = host.act("key DPAD_CENTER") // the focus is back on Log out, not on Subscriber id (whose OK copies it)
            assertTrue(again, again.lines().first().trim() == "Do you want to log out of this device?")
            host.act("key BACK")
            val none = host.act("tap Favourite channels")
            assertTrue(none, none.contains("Favourite channels (0/4)"))
            val chosen = host.act("key DPAD_CENTER") // the first channel's tile has the focus
            assertTrue(chosen, chosen.contains("Favourite channels (1/4)"))
            assertEquals(listOf("Stub One"), ChannelListManager.getFavouriteChannels().map { it.name })
            val settings = host.act("key BACK")
            assertTrue(settings, settings.contains("1 favourite among 4 channels"))
            val id = ChannelListManager.getFavouriteChannels().single().id
            settle { backend.personalData("alice", "channels", null)?.toString()?.contains(id) == true }
            val saved = backend.personalData("alice", "channels", null)?.toString().orEmpty()
            assertTrue(saved, saved.contains("favouriteChannels") && saved.contains(id))
            host.act("tap Favourite channels")
            host.act("key DPAD_LEFT") // the action button beside the tiles: "Unselect all"
            val unselected = host.act("key DPAD_CENTER")
            assertTrue(unselected, unselected.contains("Favourite channels (0/4)"))
            val cleared = host.act("key BACK")
            assertTrue(cleared, cleared.contains("No favourite channels"))
            val account = host.act("tap My account") // the configuration's account page, as on a phone
            assertTrue(account, account.contains("[web] My account"))
            host.act("back")
            val page = host.act("tap Log out")
            assertTrue(page, page.lines().first().trim() == "Do you want to log out of this device?") // the page's heading
            host.act("tap OK")
            assertTrue(host.current() is LoginActivity)
            assertFalse(DeviceSession.instance.isRegistered)
        } finally {
            backend.stop()
        }
    }
}
