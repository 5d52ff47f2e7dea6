package access

import androidx.compose.material3.SnackbarHostState
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.toMessage

/**
 * Method used to notify the message of the pin code status result.
 *
 * @param responseHandler the response handler used to notify requests responses.
 * @param pinCodeStatus the pin status used for the message.
 */
suspend fun PinCodeStatusNotifier(
    responseHandler: SnackbarHostState?,
    pinCodeStatus: RequestResult<Any>,
) {
    responseHandler?.let {
        // Both casts are unchecked, so any status other than Success.WithContent holding a
        // PinCodeStatus throws ClassCastException.
        val pinCodeResult =
            (pinCodeStatus as RequestResult.Success.WithContent).data as PinCodeStatus
        // The result is used as is, with no null fallback: an answer without one throws.
        val setupSuccessServerString = pinCodeResult.result!!.toMessage()

        it.showSnackbar(setupSuccessServerString)
    }
}
