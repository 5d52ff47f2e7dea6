/*
 * Lays out a PIN prompt for television inside a full-screen box. A scrolling column starts below
 * the status bar, moves above the keyboard and wraps the prompt in a rounded surface. A flag that
 * the prompt sets when it shows an error widens the bottom spacing. A centred progress indicator
 * is stacked on top while loading. An effect that runs once hands the shared focus requester to
 * the TV routine.
 */
package access

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * Dialog body for television: an inset-padded, scrolling column around a rounded surface, plus a
 * loading overlay and one effect that gives the PIN boxes focus.
 */
@Composable
fun BeltaTorDialogContent(
    loading: Boolean,
    spacing: Float,
    title: String,
    message: String,
    hint: String,
    onPinEntered: (String) -> Unit,
    subtitle: String?,
    precautionaryMessageDuration: Long,
    onDismiss: () -> Unit,
    pinState: MutableState<String>,
) {
    // Remembered so the prompt and the launched effect both get the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Starts false and is set true only through onErrorShown; nothing here resets it.
    val expanded = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    Box {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            // Reserves the status-bar height so the dialog does not start under the status bar.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            // The keyboard padding sits inside the scroll, so the prompt can still be scrolled
            // into view when the keyboard opens.
            Column(Modifier.imePadding(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Float division on spacing, e.g. 90 gives 30dp.
                Spacer(Modifier.height((spacing / 3).dp))
                Surface(shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surface) {
                    ParentalPinPromptContent(
                        isVisible = false,
                        onDismiss = onDismiss,
                        heading = title,
                        message = message,
                        icon = focusRequester,
                        actionLabel = hint,
                        onValueChange = onPinEntered,
                        fieldStyle = keyboardController,
                        errorText = subtitle,
                        errorDuration = precautionaryMessageDuration,
                        onErrorShown = { expanded.value = true },
                        textState = pinState,
                    )
                }
                // With spacing 210 this is 210/7 = 30dp before an error and 210/5 = 42dp after it.
                Spacer(Modifier.height((spacing / (if (expanded.value) 5 else 7)).dp))
            }
        }
        // Declared after the column in the Box, so it draws over the prompt; it does not block
        // input.
        if (loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
        }
        // The Unit key runs this once when the composable enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { PinCodeDialogTvEffect(true, focusRequester) }
    }
}
