/*
 * Hosts the parental-control flow as a dialog. On creation it reads a mode type and a createPin
 * flag from its arguments and turns them into an AccessState. On first creation only, it seeds the
 * shared view model with that mode and a starting stage. The dialog is an AlertDialog with a
 * transparent window, whose only view is a ComposeView that renders BeltaTorScreen and hands it
 * this fragment. The public mode and onResult fields let that screen and callers read the mode and
 * receive the outcome.
 */
package access

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.common.CommonAppManager
import app.service.ParentalControlManager
import kotlinx.coroutines.flow.update
import theme.AppTheme
import pn.ParentalControlViewModel
import pn.ParentalControlViewModelFactory

class ParentalControlDialogFragment : DialogFragment() {
    /**
     * Lazy because requireContext only works once the fragment is attached; viewModels builds the
     * model through this factory on first access, here in onCreate.
     */
    private val viewModelFactory by lazy { ParentalControlViewModelFactory(this, ParentalControlManager.getInstance(requireContext()).repository) }
    val viewModel: ParentalControlViewModel by viewModels { viewModelFactory }
    var mode: AccessState = AccessState.AccessSettings(false)
    var onResult: (Boolean) -> Unit = {}

    private val dismissCallback: (() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key fall back to AccessSettings.
        val dialogType = arguments?.let {
            BundleCompat.getSerializable(
                it,
                "om.alrelio.raltetro.parentalcontrol.parentalControlModeType",
                ParentalControlModeType::class.java,
            )
        } ?: ParentalControlModeType.AccessSettings
        // With no arguments, createPin defaults to false, which later selects InfoMessageStep2.
        val createPin = arguments?.getBoolean("om.alrelio.raltetro.parentalcontrol.createPin") ?: false
        mode = when (dialogType) {
            ParentalControlModeType.AccessSettings -> {
                AccessState.AccessSettings(createPin = createPin)
            }

            ParentalControlModeType.AccessContent -> {
                AccessState.AccessContent(createPin = createPin)
            }

            ParentalControlModeType.Update -> {
                AccessState.Update
            }
        }
        // Runs only on first creation, so a recreated fragment keeps the stage held in the
        // surviving view model. InfoMessageStep1 is used when a PIN must be created, otherwise
        // InfoMessageStep2.
        if (savedInstanceState == null) {
            viewModel.mutableState.update {
                it.copy(stage = if (mode.createPin) ParentalStage.InfoMessageStep1 else ParentalStage.InfoMessageStep2, mode = mode)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the view tree's lifecycle is destroyed rather than when
        // the view detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val isTablet = CommonAppManager(requireContext()).isTablet
        composeView.setContent {
            AppTheme(false) {
                BeltaTorScreen(this@ParentalControlDialogFragment, isTv = isTablet)
            }
        }

        return AlertDialog.Builder(requireContext())
            .setView(composeView)
            .create()
            .apply {
                // A transparent window background leaves only the composed content visible.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }
}

