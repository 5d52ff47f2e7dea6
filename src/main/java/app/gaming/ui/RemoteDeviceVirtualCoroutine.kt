/*
 * Closes the chooser at once, then has the player load the virtual-gamepad watch action.
 */
package app.gaming.ui

import app.device2.GamepadStatus as DeviceChoice

suspend fun ChooseGamePadDialog.setupRemoteDeviceVirtual() {
    dismissRequested = true
    dismissNow()
    viewModel.repository.player.loadWatchAction(DeviceChoice.VIRTUAL)
}
