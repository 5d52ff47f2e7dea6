/*
 * Shows each non-null registration error on the device deletion screen as a non-cancelable dialog
 * with a single OK button. It then hides the screen's content and clears the repository's stored
 * register response and error.
 */
package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.home.ConfirmDialogBuilder
import app.repository.DeviceRegistrationRepository
import app.resources6.StringIds
import kotlinx.coroutines.flow.collectLatest

private class DeleteDeviceErrorCollector(
    private val fragment: DeleteDeviceFragment
) {

    suspend fun collectErrors() {
        // Collects only while the fragment is at least STARTED, and restarts each time it returns
        // there. Null values are skipped.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.registerEvents.collectLatest { error ->
                if (error != null) {
                    // Falls back to the generic error string when the exception carries no
                    // message.
                    val message =
                        error.error.message ?: fragment.getString(
                            StringIds.s_error_generic
                        )
                    ConfirmDialogBuilder(fragment.requireContext()).run {
                        disableCancelable()
                        setMessageText(message)
                        setOkButton(null)
                        show()
                    }
                    fragment.setContentVisible(false)
                    // Reset the pending registration state
                    DeviceRegistrationRepository.lastRegisterResponse = null
                    DeviceRegistrationRepository.lastError = null
                }
            }
        }
    }
}
