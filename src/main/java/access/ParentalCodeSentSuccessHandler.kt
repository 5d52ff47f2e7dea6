package access

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import app.resources11.StringIds2

/**
 * Method used to notify that the code has been successfully requested.
 *
 * @param responseHandler the response handler used to notify requests responses.
 * @param activityContext the context used for parent code sent confirmation message.
 */
suspend fun ParentalCodeSentSuccessHandler(
    responseHandler: SnackbarHostState?,
    activityContext: Activity?
) {
    // Without a snackbar host, nothing is shown.
    responseHandler?.let {
        // A null activity gives an empty message, but the snackbar is still shown.
        val parentalCodeSentSuccessServerString = activityContext?.getString(StringIds2.s_parental_control_code_sent_success)
            ?: ""

        // Suspends until the snackbar is dismissed or times out.
        it.showSnackbar(
            parentalCodeSentSuccessServerString
        )
    }
}
