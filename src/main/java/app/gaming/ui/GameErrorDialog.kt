package app.gaming.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.eula.EulaViewModel
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R
import kotlinx.coroutines.launch

/**
 * The game start's error dialog: the generic game error, closed with OK; the start then ends, as after
 * the game service's error dialog.
 */
class GameErrorDialog : DialogFragment() {
    private val viewModel: EulaViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ConfirmDialogBuilder(requireActivity()).apply {
            setTitle(R.string.s_popup_generic_error_title)
            setMessage(R.string.s_gamelauncher_generic_error_message)
            setOkButton(null)
        }.create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().lifecycleScope.launch { viewModel.repository.close() }
    }
}
