package access

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class ScreenContentLambda(
    private val dialog: ParentalControlDialogFragment,
    private val scaffoldState: q0.h2_2,
    private val enabled: Boolean,
    private val stageState: State<ParentalControlUiState>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, value: Int) {
        var flags = value
        // When the caller has not said whether padding changed, the composer decides: 0x4 if it
        // changed, 0x2 if not.
        if ((value and 0x6) == 0) {
            flags = value or if (composer.changed(padding)) 0x4 else 0x2
        }
        // Reuses the previous output only when padding is flagged unchanged and the composer
        // allows skipping.
        if ((flags and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(paddingValues = padding)
            val stage = stageState.value
            val viewModel = dialog.getViewModel()
            // Each callback is remembered in its own group, keyed on the view model, so its
            // identity stays stable across recompositions; these groups read slots in order, so
            // their order must not change.
            composer.startReplaceableGroup(5004770)
            val nextStageChanged = composer.changed(viewModel)
            var nextStage = composer.rememberedValue()
            if (nextStageChanged || nextStage === Composer.Empty) {
                val reference: () -> Unit = viewModel::handleNextStage
                composer.updateRememberedValue(reference)
                nextStage = reference
            }
            composer.endReplaceableGroup()
            val onNext = nextStage as () -> Unit
            val verifyViewModel = dialog.getViewModel()
            composer.startReplaceableGroup(5004770)
            val verifyChanged = composer.changed(verifyViewModel)
            var verify = composer.rememberedValue()
            if (verifyChanged || verify === Composer.Empty) {
                val reference: () -> Unit = verifyViewModel::getVerificationCode
                composer.updateRememberedValue(reference)
                verify = reference
            }
            composer.endReplaceableGroup()
            val onVerify = verify as () -> Unit
            val pinViewModel = dialog.getViewModel()
            composer.startReplaceableGroup(5004770)
            val changePinChanged = composer.changed(pinViewModel)
            var changePin = composer.rememberedValue()
            if (changePinChanged || changePin === Composer.Empty) {
                val reference: (String, String) -> Unit = pinViewModel::createNewPinCode
                composer.updateRememberedValue(reference)
                changePin = reference
            }
            composer.endReplaceableGroup()
            val onChangePin = changePin as (String, String) -> Unit
            composer.startReplaceableGroup(5004770)
            // Keyed on the dialog itself, so a new dialog instance gets a new dismiss callback.
            val dismissChanged = composer.changed(dialog)
            var dismiss = composer.rememberedValue()
            if (dismissChanged || dismiss === Composer.Empty) {
                val reference = DismissFunction(dialog)
                composer.updateRememberedValue(reference)
                dismiss = reference
            }
            composer.endReplaceableGroup()
            val onDismiss = dismiss as () -> Unit
            val result = dialog.onResult
            ParentalPinContent(
                modifier,
                scaffoldState,
                enabled,
                stage,
                onNext,
                onVerify,
                onChangePin,
                onDismiss,
                result,
                composer,
                0x30
            )
        }
    }
}
