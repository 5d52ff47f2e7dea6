package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.diamond.CallbackProvider
import app.diamond.DeviceSession
import com.alrelio.raltetro.auth.toMap
import events.RegistrationCloseEvent as DeviceRegistered
import org.greenrobot.eventbus.EventBus as c_2
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes registration response state flow and updates the UI accordingly.
 */
internal class RegistrationObserver (private val fragment: DeleteDeviceFragment) {

    private companion object {
        // The last response already handled, so a replayed value is not handled again.
        var handledResponse: Any? = null
    }

    /**
     * Starts observing the registration response flow.
     */
    suspend fun observeRegistration() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.registerResult.collectLatest { response ->
                if (response != null && response !== handledResponse) {
                    handledResponse = response
                    fragment.apply {
                        loadingFlag = false
                        // Hides the progress bar before the session call below.
                        setContentVisible(false)
                        val params = response.toMap()
                        DeviceSession.holder.getInstance(requireContext()).run {
                            // The response, converted to a map, goes to the session through
                            // CallbackProvider index 0.
                            runUnregistered({ CallbackProvider(0, this, params)() as Int }, false)
                        }
                    }
                    // DeviceRegistered is posted once for every new non-null response, after the
                    // session call.
                    c_2.getDefault().post(DeviceRegistered())
                }
            }
        }
    }

}
