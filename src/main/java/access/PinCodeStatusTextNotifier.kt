package access

import androidx.compose.material3.SnackbarHostState
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.toMessage

/**
 * Launched effect used to notify the pin code status.
 *
 * @param responseHandler the response handler used to notify requests responses.
 * @param pinCodeStatus the pin code status used for showing the message status.
 */
suspend fun PinCodeStatusTextNotifier(
    responseHandler: SnackbarHostState?,
    pinCodeStatus: RequestResult<Any>,
) {
    responseHandler?.let {
        // Both casts are unchecked, so any status other than Success.WithContent holding a
        // PinCodeStatus throws ClassCastException.
        val pinCodeResult =
            (pinCodeStatus as RequestResult.Success.WithContent).data as PinCodeStatus
        // A null result gives an empty message, and a snackbar is still shown.
        val setupSuccessServerString = pinCodeResult.result?.toMessage() ?: ""

        it.showSnackbar(setupSuccessServerString)
    }
}
