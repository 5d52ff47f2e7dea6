/*
 * Renders a PIN entry form: a header, two PIN code fields split by a divider, and a confirm
 * button, with a centred progress spinner drawn over everything while isLoading is true. Each
 * field writes what is typed into its own state holder as one string, and the button passes both
 * current state values to onConfirm. Focus goes to the first field when the form first appears and
 * moves to the second when the first reports done. The soft keyboard is hidden when the second
 * field is done or when confirm is pressed.
 */
package access

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.unit.sp

/**
 * focusRequesters must hold at least two entries, since index 0 drives the first field and index 1
 * the second.
 */
@Composable
fun ParentalControlContent(
    isLoading: Boolean,
    onClose: () -> Unit,
    title: String,
    focusRequesters: List<FocusRequester>,
    pin: String,
    confirmPin: String,
    keyboardController: SoftwareKeyboardController?,
    buttonLabel: String,
    isConfirmEnabled: Boolean,
    onConfirm: (String, String) -> Unit,
    pinState: MutableState<String>,
    confirmPinState: MutableState<String>,
) {
    Box {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ParentalControlHeader(onClose, title)
            Spacer(Modifier.height(15.dp))
            // The field's cells are joined with no separator, so cells 1, 2 and 3 become "123" in
            // pinState.
            ParentalPinDialogs.pinCodeField(
                title = "",
                pinLength = 6,
                focusRequester = focusRequesters[0],
                errorMessage = null,
                cellSize = 28.dp,
                fontSize = 20.sp,
                onPinChanged = { pinState.value = it.joinToString("") },
                onDone = { focusRequesters[1].requestFocus() },
            )
            Spacer(Modifier.height(15.dp))
            HorizontalDivider(
                Modifier.padding(horizontal = 20.dp),
                0.2.dp,
                MaterialTheme.colorScheme.onSurface,
            )
            Spacer(Modifier.height(15.dp))
            // Typed cells are masked here, and the IME action is set to Done so the keyboard's
            // action key fires onDone.
            ParentalPinDialogs.pinCodeField(
                title = "",
                pinLength = 4,
                focusRequester = focusRequesters[1],
                hidePin = true,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                errorMessage = null,
                cellSize = 45.dp,
                onPinChanged = { confirmPinState.value = it.joinToString("") },
                onDone = { keyboardController?.hide() },
            )
            Spacer(Modifier.height(15.dp))
            // The keyboard is hidden before onConfirm runs, and the button reads the state holders
            // at click time, not the pin and confirmPin parameters.
            titleButton(
                buttonLabel,
                Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                isConfirmEnabled,
                onClick = {
                    keyboardController?.hide()
                    onConfirm(pinState.value, confirmPinState.value)
                },
            )
            Spacer(Modifier.height(15.dp))
            // The Unit key makes this run once when the form enters composition, so recompositions
            // do not pull focus back to the first field.
            LaunchedEffect(Unit) {
                focusRequesters[0].requestFocus()
            }
        }
        // Coming after the Column inside the Box, the spinner is drawn on top of the form, which
        // stays composed beneath it.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}
