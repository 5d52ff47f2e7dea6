/*
 * Builds a two-step PIN form as a composable lambda: a six-digit field, then a hidden four-digit
 * field, then a submit button, stacked in a column padded above the bottom system bar. Each field
 * joins its digits into a string and writes it into a caller-owned MutableState, so the caller can
 * read the entered values. Focus moves from the first field to the second on done, and the button
 * hands both strings to onPinCodeFieldChanged before hiding the software keyboard.
 */
package access

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * pinCodeFields must hold at least two requesters, because index 0 drives the first field and
 * index 1 the second, so a shorter list throws when the form is built.
 */
fun PinCodeFormContent(
    title: String,
    pinCodeFields: List<FocusRequester>,
    pinHint: String,
    submitPinCode: String,
    textFieldValue: SoftwareKeyboardController?,
    pinSubmitButtonFocusRequester: FocusRequester,
    pinSubmitButtonLabel: String,
    enabled: Boolean,
    onPinCodeFieldChanged: (String, String) -> Unit,
    onPinCodeSubmitted: () -> Unit,
    currentPinCode: MutableState<String>,
    showPinCode: MutableState<Boolean>,
    pinCodeErrorStatus: MutableState<String>
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(percent = 10)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showDialogTitle(title)

        Spacer(
            modifier = Modifier.height(
                15.dp
            )
        )

        // Each change replaces currentPinCode with the digits joined in order, so the digits 1, 2
        // and 3 become "123".
        ParentalPinDialogs.pinCodeField(
            title = pinHint,
            pinLength = 6,
            focusRequester = pinCodeFields[0],
            errorMessage = null,
            cellSize = 28.dp,
            fontSize = 20.sp,
            onPinChanged = { currentPinCode.value = it.joinToString("") },
            // Move on to the next field once the code is filled
            onDone = { pinCodeFields[1].requestFocus() }
        )

        Spacer(
            modifier = Modifier.height(
                15.dp
            )
        )

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            thickness = 0.2.dp,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(
            modifier = Modifier.height(
                15.dp
            )
        )

        // onDone hides the keyboard only when a controller was passed, and with null nothing is
        // hidden. Each focus change is mirrored into showPinCode, and the joined digits go into
        // pinCodeErrorStatus.
        ParentalPinDialogs.pinCodeField(
            title = submitPinCode,
            pinLength = 4,
            focusRequester = pinCodeFields[1],
            hidePin = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            errorMessage = null,
            cellSize = 45.dp,
            onFocusChanged = { showPinCode.value = it },
            onPinChanged = { pinCodeErrorStatus.value = it.joinToString("") },
            onDone = { textFieldValue?.hide() }
        )

        Spacer(
            modifier = Modifier.height(
                15.dp
            )
        )

        titleButton(
            pinSubmitButtonLabel,
            Modifier
                .fillMaxWidth()
                .focusRequester(pinSubmitButtonFocusRequester)
                .padding(horizontal = 20.dp),
            enabled
        ) {
            // Both values are read at click time, so they hold whatever the fields last reported,
            // and the keyboard is hidden only after the callback returns.
            onPinCodeFieldChanged(currentPinCode.value, pinCodeErrorStatus.value)
            textFieldValue?.hide()
        }

        Spacer(
            modifier = Modifier.height(
                15.dp
            )
        )

        // Give focus to the first field when the form is shown
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the form enters composition and not again on each
            // recomposition.
            pinCodeFields[0].requestFocus()
        }
    }
}
