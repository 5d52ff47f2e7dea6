package access

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * Content of the PIN dialog: a header, the PIN boxes and, under them, the timed error message.
 * A null errorText leaves out both the timed message and its 5dp gap. A full PIN goes to
 * onValueChange and hides the keyboard.
 */
@Composable
fun ParentalPinPromptContent(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    heading: String,
    message: String?,
    icon: FocusRequester,
    actionLabel: String,
    onValueChange: (String) -> Unit,
    fieldStyle: SoftwareKeyboardController?,
    errorText: String?,
    errorDuration: Long,
    onErrorShown: () -> Unit,
    textState: MutableState<String>,
) {
    Box {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ParentalControlHeader(onDismiss, heading)
            ParentalPinDialogs.pinCodeField(
                title = message.orEmpty(),
                pinLength = 4,
                focusRequester = icon,
                hidePin = true,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                errorMessage = actionLabel.takeIf { it.isNotEmpty() },
                titleSpacing = 15.dp,
                onPinChanged = { chars ->
                    textState.value = chars.joinToString("")
                    if (chars.size == 4) {
                        fieldStyle?.hide()
                        onValueChange(textState.value)
                    }
                },
                onDone = {},
            )
            Spacer(Modifier.height(15.dp))
            if (errorText != null) {
                QIconText(enabled = true, text = errorText, onVerification = onErrorShown)
                Spacer(Modifier.height(5.dp))
            }
        }
        if (isVisible) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
        }
        // Keyed on Unit, so the PIN boxes take focus once, when the dialog first shows.
        LaunchedEffect(Unit) { icon.requestFocus() }
    }
}
