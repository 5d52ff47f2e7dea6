/*
 * Wraps the PIN prompt content in a rounded surface and renames the caller's arguments into the
 * content's parameters: title becomes heading, hint becomes errorText, color becomes errorDuration
 * and onConfirm becomes onErrorShown.
 */
package access

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * Message dialog with a single PIN input. Unlike PinCodeDialogSurface, it creates its own focus
 * requester instead of receiving one; it is kept across recompositions.
 */
@Composable
fun BeltaTorMessageDialog(
    isTv: Boolean,
    onDismiss: () -> Unit,
    title: String,
    message: String?,
    buttonText: String,
    onValueChange: (String) -> Unit,
    hint: String?,
    color: Long,
    onConfirm: () -> Unit,
    pinState: MutableState<String>,
) {
    // The same requester is handed to the content as its icon argument.
    val item = remember { FocusRequester() }
    Surface(shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surface) {
        // The keyboard controller is read from the composition at this point and passed as
        // fieldStyle, and the caller's pinState object itself is passed as textState.
        ParentalPinPromptContent(
            isVisible = isTv,
            onDismiss = onDismiss,
            heading = title,
            message = message,
            icon = item,
            actionLabel = buttonText,
            onValueChange = onValueChange,
            fieldStyle = LocalSoftwareKeyboardController.current,
            errorText = hint,
            errorDuration = color,
            onErrorShown = onConfirm,
            textState = pinState,
        )
    }
}
