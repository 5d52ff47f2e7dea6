/*
 * Coroutine block started from the TV code dialog's hint. It sets dismissed so the dialog's
 * onDismiss keeps the selection, resets the chosen device, closes the dialog and opens the device
 * chooser.
 */
package app.gaming.ui

import androidx.fragment.app.FragmentActivity
import app.dialogs.showExclusive
import kotlinx.coroutines.CoroutineScope

class ChangeDeviceAction(private val dialog: EnterTvCodeDialog, private val fragment: FragmentActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismissed = true
        dialog.viewModel.repository.deviceSelection.resetChosenDevice(fragment)
        dialog.dismiss()
        fragment.showExclusive(ChooseDeviceDialog::class)
    }
}
