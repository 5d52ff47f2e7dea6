package com.alrelio.raltetro.ui.parentalcontrol.tv

import android.content.Intent
import app.service.ParentalControlManager
import com.alrelio.raltetro.ui.settings.tv.SettingsActivityTV
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class LocalPinTvTest {
    /** Types [pin] digit by digit into the focused field (of the PIN dialog, or else of the screen). */
    private fun typePin(host: StartApp, pin: String) {
        for (digit in pin) host.act("type $digit")
    }

    /**
     * On a TV whose operator gives no PIN service: after the login the TV asks for a PIN at once
     * and keeps it on the device; behind that PIN the settings change it (the current PIN first).
     */
    @Test
    fun pinIsSetAtTheStartAndChangedInTheSettings() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("bob", "bob-pass")
            assertEquals(NewPinCodeActivity::class.java, host.current().javaClass)
            typePin(host, "1357")
            typePin(host, "1357")
            val manager = ParentalControlManager.getInstance(RuntimeEnvironment.getApplication())
            assertTrue(manager.checkPin("1357", true))

            host.current().startActivity(Intent("com.alrelio.raltetro.intent.action.SETTINGS"))
            host.act("wait")
            host.act("tap Parental control")
            typePin(host, "1357")
            host.act("tap Change the PIN code")
            assertEquals(ChangePinCodeActivity::class.java, host.current().javaClass)
            typePin(host, "2468")
            assertTrue(host.screenText().contains("Wrong PIN code"))
            typePin(host, "1357")
            typePin(host, "8642")
            typePin(host, "8642")
            assertTrue(manager.checkPin("8642", true))
            assertEquals(SettingsActivityTV::class.java, host.current().javaClass)
        } finally {
            backend.stop()
        }
    }
}
