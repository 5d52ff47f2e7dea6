/*
 * Handles registration errors on the sign-in screen while the fragment is started. An HTTP 409
 * answer replaces the screen with the device deletion screen, handing it the base URL and the
 * credentials currently typed in. Any other error, including one with no response, shows a
 * non-cancelable dialog. Both paths then hide the content and clear the repository's stored
 * register response and error.
 */
package app.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.home.ConfirmDialogBuilder
import app.repository.DeviceRegistrationRepository
import app.resources6.StringIds
import kotlinx.coroutines.flow.collectLatest
import java.net.HttpURLConnection

private class SignInErrorCollector(
    private val fragment: SignInFragment
) {

    suspend fun collectErrors() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.registerEvents.collectLatest { error ->
                if (error != null) {
                    val response = error.response
                    // With no response the code is null, which never equals 409, so the dialog
                    // path is taken; a 401, for example, also shows the dialog.
                    val statusCode =
                        response?.code()
                    // HTTP 409 Conflict opens the device deletion screen
                    if (statusCode != HttpURLConnection.HTTP_CONFLICT) {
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
                    } else {
                        val baseUrl = fragment.baseUrl
                        // Credentials are read from the fields at this moment, so text edited
                        // since submission is what gets forwarded.
                        val login = fragment.loginField.text.toString()
                        val password = fragment.passwordField.text.toString()
                        val deleteFragment: Fragment = DeleteDeviceFragment()
                        val bundle = Bundle()
                        // These keys must match the ones the deletion screen reads from its
                        // arguments.
                        bundle.putString(
                            "BASE_URL",
                            baseUrl
                        )
                        bundle.putString(
                            "LOGIN",
                            login
                        )
                        bundle.putString(
                            "PASSWORD",
                            password
                        )
                        deleteFragment.arguments = bundle
                        fragment.replaceFragment(deleteFragment)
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
