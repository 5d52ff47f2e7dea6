package access

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier

/**
 * The scaffold's content in the PIN set-up dialog: the stage in [stageState], with the view
 * model's steps and the dialog's dismissal as its callbacks.
 */
@Composable
internal fun ScreenContentLambda(
    dialog: ParentalControlDialogFragment,
    scaffoldState: SnackbarHostState,
    enabled: Boolean,
    stageState: State<ParentalControlUiState>,
    padding: PaddingValues,
) {
    val viewModel = dialog.viewModel
    // Each callback is remembered, keyed on the view model, so its identity stays stable across
    // recompositions.
    val onNext = remember(viewModel) { { viewModel.handleNextStage() } }
    val onVerify = remember(viewModel) {
        ViewModelLaunchAction(viewModel)
    }
    val onChangePin = remember(viewModel) {
        CreatePinCodeReference(viewModel)
    }
    // Keyed on the dialog itself, so a new dialog instance gets a new dismiss callback.
    val onDismiss = remember(dialog) { DismissFunction(dialog) }
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    ParentalPinContent(
        Modifier.padding(padding),
        scaffoldState,
        enabled,
        stageState.value,
        onNext,
        onVerify,
        onChangePin,
        onDismiss,
        { scope.launch { pinSetupSuccessAction(activity, scope, scaffoldState, onDismiss, dialog.onResult, stageState.value) } },
    )
}
