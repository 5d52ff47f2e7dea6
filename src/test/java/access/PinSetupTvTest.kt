package access

import android.content.Intent
import app.service.ParentalControlManager
import beltator.RemoteParentalControlRepositoryImpl
import beltator.validatePinCodeCoroutine
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus.PinCodeResult
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pn.ParentalControlViewModel

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinSetupTvTest {
    /**
     * On a TV: parental control in the TV settings asks for the PIN (a wrong one is refused);
     * there, changing the PIN takes the code the service sends and sets the new PIN; after a wrong code the remote
     * reaches the code row again.
     */
    @Test
    fun pinIsChangedBehindThePinCheck() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val repository = ParentalControlManager.getInstance(RuntimeEnvironment.getApplication()).repository as RemoteParentalControlRepositoryImpl
            runBlocking {
                ParentalControlViewModel(repository).apply {
                    getVerificationCode()
                    createNewPinCode(backend.otpFor("alice"), "2580")
                }
            }
            host.current().startActivity(Intent("com.alrelio.raltetro.intent.action.SETTINGS"))
            host.act("wait")
            host.act("tap Parental control")
            host.act("type 1111")
            assertTrue(PinScreens.composeText(host).contains("Wrong PIN code"))
            host.act("type 2580")
            host.act("tap Change the PIN code")
            host.act("tap Get a code")
            val sent = Regex("code is (\\d{6})").findAll(host.act("mail alice")).last().groupValues[1] // the code the service mailed
            host.act("type " + if (sent == "000000") "111111" else "000000") // a wrong code first: refused, then the remote goes back up to the code row
            host.act("type 4321")
            host.act("key DPAD_DOWN")
            assertTrue(host.act("key DPAD_CENTER").contains("Wrong code"))
            host.act("key DPAD_UP")
            host.act("key DPAD_UP")
            host.act("type $sent")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_DOWN")
            host.act("key DPAD_CENTER")
            assertEquals(PinCodeResult.Success, runBlocking { repository.validatePinCodeCoroutine("4321") }.body()!!.result)
        } finally {
            backend.stop()
        }
    }
}
