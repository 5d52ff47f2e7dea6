package app.gaming.ui

import app.device2.DeviceChoice

suspend fun ChooseGamePadDialog.setupRemoteDeviceVirtual() {
    dismissRequested = true
    // Closes synchronously before the virtual watch action loads.
    dismissNow()
    viewModel.repository.player.loadWatchAction(DeviceChoice.VIRTUAL)
}
