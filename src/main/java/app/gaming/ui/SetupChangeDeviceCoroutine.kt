package app.gaming.ui

import androidx.fragment.app.FragmentActivity as u_2
import app.dialogs.showExclusive

suspend fun ChooseGamePadDialog.setupChangeDevice(activity: u_2) {
    dismissRequested = true
    // Player state is restored before this dialog closes and the chooser opens.
    viewModel.repository.player.restoreState(activity)
    dismiss()
    showExclusive(activity, ChooseDeviceDialog::class)
}
