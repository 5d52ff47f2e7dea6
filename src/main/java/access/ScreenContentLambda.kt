package access

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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
    ParentalPinContent(
        Modifier.padding(padding),
        scaffoldState,
        enabled,
        stageState.value,
        onNext,
        onVerify,
        onChangePin,
        onDismiss,
        // A PIN made (or kept) hands the dialog's result on at once, as the content waits for it; the flow's own
        // timers then close the dialog, which ends what this composition runs.
        { dialog.onResult(stageState.value.mode != AccessState.Update) },
    )
}
