package access

import app.service.ParentalControlManager
import beltator.RemoteParentalControlRepositoryImpl
import beltator.validatePinCodeCoroutine
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus.PinCodeResult
import com.alrelio.raltetro.ui.settings.SettingsActivity
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinSetupTest {
    /** Job 38 (phone): settings, parental control, change the PIN: a wrong code is refused with its reason, the code sent by the service sets the new PIN there. */
    @Test
    fun newPinIsSetWithTheSentCode() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            SettingsActivity.Launcher.launch(host.current())
            host.act("wait")
            host.act("tap Parental control")
            host.act("tap Change the PIN code")
            host.act("tap Get a code")
            // A wrong one-time code is refused with the service's reason (once the code-sent message has gone), and the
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
            host.act("tap Validate")
            val repository = ParentalControlManager.getInstance(RuntimeEnvironment.getApplication()).repository as RemoteParentalControlRepositoryImpl
            assertEquals(PinCodeResult.Success, runBlocking { repository.validatePinCodeCoroutine("2580") }.body()!!.result)
        } finally {
            backend.stop()
        }
    }
}
