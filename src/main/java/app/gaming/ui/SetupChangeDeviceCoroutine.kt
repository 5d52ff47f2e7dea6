/*
 * Restores player state before dismissing the chooser, then opens the device chooser as the
 * exclusive dialog.
 */
package app.gaming.ui

import androidx.fragment.app.FragmentActivity
import app.dialogs.showExclusive

suspend fun ChooseGamePadDialog.setupChangeDevice(activity: FragmentActivity) {
    dismissRequested = true
    viewModel.repository.player.restoreState(activity)
    dismiss()
    showExclusive(activity, ChooseDeviceDialog::class)
}
