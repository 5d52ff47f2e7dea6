package access

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import app.resources11.StringIds2

/**
 * Method used to notify that the pin has been successfully set up.
 *
 * @param responseHandler the response handler used to notify requests responses.
 * @param activityContext the context used for the pin setup notification message.
 */
suspend fun PinSetupSuccessNotifier(
    responseHandler: SnackbarHostState?,
    activityContext: Activity?
) {
    // Without a snackbar host, nothing is shown and the string is never resolved.
    responseHandler?.let {
        // A null activity gives an empty message, but the snackbar is still shown.
        val setupSuccessServerString = activityContext?.getString(StringIds2.s_parental_control_pin_setup_success_notification)
            ?: ""

        it.showSnackbar(
            setupSuccessServerString
        )
    }
}
