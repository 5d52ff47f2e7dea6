/*
 * Asks the user to accept a EULA, showing the "eula_key" argument as the message text. Accepting
 * emits that key paired with true on the repository's eulaApproval flow. Any dismissal without
 * acceptance calls declineEula instead. The accepted flag is the state shared by the button
 * handler and onDismiss.
 */
package app.gaming.ui

import app.home.ConfirmDialogBuilder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.resources6.StringIds
import app.eula.EulaViewModel

class ApproveEulaDialog : DialogFragment() {

    // Set once the user accepts, so that the dismissal does not decline the EULA.
    var accepted = false
    /**
     * Scoped to the host activity rather than this fragment, so it outlives the dialog.
     */
    private val viewModel: EulaViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val eulaKey = arguments?.getString("eula_key") ?: ""
        return ConfirmDialogBuilder(requireActivity()).apply {
            setTitleRes(StringIds.s_gamelauncher_eula_title)
            setMessageText(eulaKey)
            setCancelButton(null)
            setPositiveButtonRes(StringIds.s_gamelauncher_eula_accept_button) {
                // Must be set before the dialog closes, otherwise onDismiss would also decline the
                // EULA.
                accepted = true
                lifecycleScope.launch { AcceptEulaAction(this@ApproveEulaDialog, eulaKey)() }
            }
        }.show()
    }

    /** Reports the EULA under [eulaKey] as accepted. */
    suspend fun acceptEula(eulaKey: String) = AcceptEulaAction(this, eulaKey)()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!accepted) {
            lifecycleScope.launch { viewModel.repository.declineEula() }
        }
    }

    /**
     * Single emit path used by both the accept button handler and acceptEula.
     */
    private class AcceptEulaAction(
            private val dialog: ApproveEulaDialog,
            private val eulaKey: String
    ) {
        suspend operator fun invoke() {
            dialog.viewModel.repository.eulaApproval.emit(eulaKey to true)
        }
    }
}
