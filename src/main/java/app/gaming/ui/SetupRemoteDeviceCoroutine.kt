/*
 * Closes the chooser at once, then hands the chosen route device to the player for selection.
 */
package app.gaming.ui

import app.device2.DeviceSection

suspend fun ChooseGamePadDialog.setupRemoteDevice(device: DeviceSection.RouteDevice<*>) {
    dismissRequested = true
    dismissNow()
    viewModel.repository.player.selectItem(device)
}
