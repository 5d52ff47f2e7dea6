/*
 * Completes sign-in once the registration result arrives. The response is converted to a map and
 * handed to the session through a CallbackProvider run under runUnregistered. A success event is
 * then posted on the default EventBus, and the repository's stored response and error are cleared.
 */
package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.diamond.DeviceSession
import app.repository.DeviceRegistrationRepository
import org.greenrobot.eventbus.EventBus
import app.diamond.CallbackProvider
import com.alrelio.raltetro.auth.toMap
import events.RegistrationCloseEvent as SignInSuccessEvent
import kotlinx.coroutines.flow.collectLatest

private class SignInRegisterCollector(
    private val fragment: SignInFragment
) {

    /**
     * Because it lives in a companion, the handled response outlives any one collector or fragment
     * instance, so it persists when the screen is recreated.
     */
    private companion object {
        // The last response already handled, so a replayed value is not handled again.
        var handledResponse: Any? = null
    }

    suspend fun collectRegistration() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.registerResult.collectLatest { response ->
                if (response != null && response !== handledResponse) {
                    handledResponse = response
                    fragment.setContentVisible(false)
                    val credentials: Map<String, Any?> = response.toMap()
                    val session = DeviceSession.getInstance(fragment.requireContext())
                    session.runUnregistered({ CallbackProvider(0, session, credentials)() as Int }, false)
                    EventBus.getDefault().post(SignInSuccessEvent())
                    // Reset the pending registration state
                    DeviceRegistrationRepository.lastRegisterResponse = null
                    DeviceRegistrationRepository.lastError = null
                }
            }
        }
    }
}

/** Registers the session with the device's registration once the sign-in screen's registration answers. */
suspend fun SignInFragment.collectRegistration() = SignInRegisterCollector(this).collectRegistration()
