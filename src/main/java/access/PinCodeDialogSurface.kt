package access

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * Dialog surface for making a PIN. isTv is not branched on here; the television dialog has its
 * own layout. The PIN state holders are passed as the same objects, so the fields and the submit
 * action read one shared value.
 */
@Composable
fun PinCodeDialogSurface(
    isTv: Boolean,
    onDismiss: () -> Unit,
    title: String,
    items: List<FocusRequester>,
    message: String,
    hint: String,
    buttonLabel: String,
    isError: Boolean,
    onSubmit: (String, String) -> Unit,
    onCancel: () -> Unit,
    pinState: MutableState<String>,
    confirmPinState: MutableState<String>,
) {
    Surface(shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surface) {
        ParentalControlContent(
            isLoading = isError,
            onClose = onCancel,
            title = title,
            focusRequesters = items,
            pin = pinState.value,
            confirmPin = confirmPinState.value,
            keyboardController = LocalSoftwareKeyboardController.current,
            buttonLabel = buttonLabel,
            // Only lengths are checked: a 6-character code and a 4-character PIN.
            isConfirmEnabled = pinState.value.length == 6 && confirmPinState.value.length == 4,
            onConfirm = onSubmit,
            pinState = pinState,
            confirmPinState = confirmPinState,
        )
    }
}
