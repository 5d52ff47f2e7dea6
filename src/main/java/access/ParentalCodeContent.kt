/*
 * Lays out a parental PIN entry column: a dialog title, a hidden four-digit PIN field and, only
 * when an error message is given, a tappable error line beneath it. Each PIN change is joined into
 * one string, written into textState and passed to onValueChange, and focus changes are written
 * into visibleState, so the caller owns both states and reads them back.
 */
package access

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
private fun ParentalCodeContent(
    title: String,
    fieldText: String,
    focusRequester: FocusRequester,
    hint: String,
    onValueChange: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    errorMessage: String?,
    tint: Color,
    onVerification: () -> Unit,
    visibleState: MutableState<Boolean>,
    textState: MutableState<String>
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showDialogTitle(title)
        // The field's own errorMessage is always null here; errors are shown by the QIconText
        // below instead, so the caller controls them only through this function's errorMessage.
        ParentalPinDialogs.pinCodeField(
            title = hint,
            pinLength = 4,
            focusRequester = focusRequester,
            hidePin = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            errorMessage = null,
            titleSpacing = 15.dp,
            onFocusChanged = { visibleState.value = it },
            onPinChanged = { chars ->
                val code = chars.joinToString("")
                textState.value = code
                onValueChange(code)
                // Close the keyboard once the whole code has been typed
                if (code.length == 4) {
                    keyboardController?.hide()
                }
            },
            onDone = {}
        )
        Spacer(modifier = Modifier.height(height = 15.dp))
        // With a null errorMessage neither the error button nor its 5 dp spacer is added, so the
        // column is shorter; tapping the error text runs onVerification.
        if (errorMessage != null) {
            QIconText(
                enabled = true,
                text = errorMessage,
                color = tint,
                onVerification = onVerification
            )
            Spacer(modifier = Modifier.height(height = 5.dp))
        }
    }
}
