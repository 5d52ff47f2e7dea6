/*
 * Closes the chooser at once, then tells the player that no gamepad is needed.
 */
package app.gaming.ui

import app.device2.GamepadStatus as DeviceChoice

suspend fun ChooseGamePadDialog.setupCurrentDevice() {
    dismissRequested = true
    dismissNow()
    viewModel.repository.player.loadWatchAction(DeviceChoice.NOT_NEEDED)
}
