/*
 * Lays out a vertically scrollable, centred column that pads for the status bar and the on-screen
 * keyboard, with the PIN form inside a rounded surface. A progress spinner can be drawn over it.
 * The gaps above and below the surface are fractions of spacing.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

/**
 * Content of the guide dialog for making a PIN on television. The three state holders are passed
 * on unchanged to the form. Only expandedState is also read here, to size the gap below the
 * surface.
 */
@Composable
fun BeltaTorContent(
    isCentered: Boolean,
    spacing: Float,
    title: String,
    items: List<FocusRequester>,
    subtitle: String,
    hint: String,
    focusRequester: FocusRequester,
    label: String,
    enabled: Boolean,
    onSubmit: (String, String) -> Unit,
    onCancel: () -> Unit,
    inputState: MutableState<String>,
    expandedState: MutableState<Boolean>,
    textState: MutableState<String>,
) {
    // May be null when no software keyboard is available; the form receives it as is.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The Box stacks the spinner over the scrolling column.
    Box {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            // Its height equals the status bar inset, so the surface starts below the bar.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            // imePadding here lifts the surface and its bottom gap above the keyboard, and the
            // outer scroll keeps both reachable.
            Column(Modifier.imePadding(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Float division, so a spacing of 84 gives a 28dp gap.
                Spacer(Modifier.height((spacing / 3).dp))
                Surface(shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surface) {
                    // PinCodeFormContent returns a composable, and the trailing () calls it inside
                    // the Surface.
                    PinCodeFormContent(
                        title, items, subtitle, hint, keyboardController, focusRequester, label, enabled,
                        onSubmit, onCancel, inputState, expandedState, textState,
                    )()
                }
                // With a spacing of 84, the gap is 21dp while expanded and 12dp otherwise.
                Spacer(Modifier.height((spacing / (if (expandedState.value) 4 else 7)).dp))
            }
        }
        // Drawn over the form while the request runs.
        if (isCentered) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
        }
    }
}
