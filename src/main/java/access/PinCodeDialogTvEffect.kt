package access

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Launched effect on the dialog used to show focus on the pin code field for TV.
 *
 * @param delayEnabled a flag to indicate if the focus should be delayed.
 * @param focusRequester the [FocusRequester] to give focus to.
 */
suspend fun PinCodeDialogTvEffect(
    delayEnabled: Boolean,
    focusRequester: FocusRequester
) {
    // Focus is requested only when the delay is enabled; with the flag off, this effect does
    // nothing.
    if(delayEnabled) {
        // Wait briefly before giving focus to the field within the dialog.
        delay(100)
        focusRequester.requestFocus()
    }
}
