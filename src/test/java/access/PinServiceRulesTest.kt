package access

import beltator.RemoteParentalControlRepositoryImpl
import beltator.validatePinCodeCoroutine
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus.PinCodeResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pn.ParentalControlViewModel

/** The rules of the PIN service that the PIN check and the PIN's set-up rest on, with a signed-in device (the app starts once a process). */
@RunWith(StartApp.Runner::class)
class PinServiceRulesTest {
    private fun status(result: RequestResult<Any>) = ((result as RequestResult.Success.WithContent).data as PinCodeStatus).result

    @Test
    fun pinIsSetOnlyWithTheSentCodeAndOnlyTheRightPinPasses() = runBlocking {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val repository = RemoteParentalControlRepositoryImpl(backend.baseUrl() + "/pin/", "realm")
            val model = ParentalControlViewModel(repository)
            assertFalse(repository.isParentalControlDefined())

            // No PIN can be set before a code was sent, nor with a wrong code; the stage stays.
            model.createNewPinCode("000000", "1234")
            assertEquals(PinCodeResult.OtpNotSet, status(model.state.value.response!!))
            model.getVerificationCode()
            val stage = model.state.value.stage
            model.createNewPinCode(if (backend.otpFor("alice") == "000000") "111111" else "000000", "1234")
            assertEquals(PinCodeResult.WrongOtp, status(model.state.value.response!!))
            assertEquals(stage, model.state.value.stage)

            model.createNewPinCode(backend.otpFor("alice"), "1234")
            assertEquals(PinCodeResult.Success, status(model.state.value.response!!))
            assertTrue(repository.isParentalControlDefined())

            // The check refuses a wrong PIN and passes the right one.
            assertEquals(PinCodeResult.WrongCode, repository.validatePinCodeCoroutine("4321").body()!!.result)
            assertEquals(PinCodeResult.Success, repository.validatePinCodeCoroutine("1234").body()!!.result)
        } finally {
            backend.stop()
        }
    }
}
