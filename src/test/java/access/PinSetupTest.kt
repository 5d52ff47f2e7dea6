package access

import app.service.ParentalControlManager
import beltator.RemoteParentalControlRepositoryImpl
import beltator.validatePinCodeCoroutine
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus.PinCodeResult
import com.alrelio.raltetro.ui.settings.SettingsActivity
import host.StartApp
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import kotlinx.coroutines.runBlocking
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.settings.tv.channels.FilteringChannelsActivityTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinSetupTest {
    /** On a phone: settings, parental control (no PIN yet: the switch off, a tap on it asks for the set-up; the blocked channels' list opens, a tap on a channel blocks it and the settings count it), change the PIN: a wrong code is refused with its reason, the code sent by the service sets the new PIN there; Watch live on the blocked channel's programme on now asks for it. */
    @Test
    fun newPinIsSetWithTheSentCode() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1] // Stub One's programme on now
            SettingsActivity.Launcher.launch(host.current())
            host.act("wait")
            host.act("tap Parental control")
            // No PIN is set yet: the switch is off, and turning it on asks for the PIN's set-up (which back leaves off).
            val page = (host.current() as SettingsActivity).supportFragmentManager.fragments.last() as PreferenceFragmentCompat
            val pinSwitch = page.findPreference<SwitchPreference>("pref_key_toggle_pin_code")!!
            assertFalse(pinSwitch.isChecked)
            val asked = host.act("tap PIN code")
            assertTrue(asked, asked.contains("Get a code"))
            host.act("back")
            assertFalse(pinSwitch.isChecked)
            host.act("tap Blocked channels")
            assertTrue(host.current() is FilteringChannelsActivityTV)
            val blocked = host.act("tap Stub One") // a tap on a channel's tile blocks it, as the remote's OK does
            assertTrue(blocked, blocked.contains("1 of 4 channels blocked"))
            fun icon(name: String) = ArrayList<View>().also { host.current().window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                .single().let { ((it.parent as View).findViewById<ImageView>(R.id.tile_favourite_image).drawable.current as GradientDrawable).color!!.defaultColor }
            assertNotEquals(icon("Stub Two"), icon("Stub One")) // only the blocked channel's tile looks blocked
            val counted = host.act("back") // the settings count it at once
            assertTrue(counted, counted.contains("1 of 4 channels blocked"))
            host.act("tap Change the PIN code")
            host.act("tap Get a code")
            // A wrong one-time code is refused with the service's reason, and the
            // user types the one the service mailed in its place.
            val sent = Regex("code is (\\d{6})").findAll(host.act("mail alice")).last().groupValues[1]
            val wrong = if (sent == "000000") "111111" else "000000"
            host.act("type $wrong")
            host.act("type 2580")
            var refused = host.act("tap Validate")
            for (i in 0 until 8) if (!refused.contains("Wrong code")) refused = host.act("wait")
            assertTrue(refused, refused.contains("Wrong code"))
            host.act("tap ${wrong[0]}")
            host.act("type $sent")
            host.act("type 2580")
            val created = host.act("tap Validate") // the refusal's message gives way to the completed set-up's
            assertTrue(created, created.contains("Next") && !created.contains("Wrong code"))
            val repository = ParentalControlManager.getInstance(RuntimeEnvironment.getApplication()).repository as RemoteParentalControlRepositoryImpl
            assertEquals(PinCodeResult.Success, runBlocking { repository.validatePinCodeCoroutine("2580") }.body()!!.result)
            // Watch live on the blocked Stub One's programme on now (its tile's menu: the tiles' introduction first) asks for
            // the PIN: a wrong PIN is refused, the right one plays.
            for (i in 0 until 6) if (host.current() !is HubsActivity) host.act("back")
            host.act("tap $onOne")
            host.act("tap $onOne")
            host.act("tap Watch live")
            host.act("type 1111")
            assertTrue(PinScreens.composeText(host).contains("Wrong PIN code"))
            assertFalse(host.current() is PlayerActivity2)
            host.act("type 2580")
            assertTrue(host.current() is PlayerActivity2)
        } finally {
            backend.stop()
        }
    }
}
