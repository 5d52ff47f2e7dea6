/*
 * Marks the dialog's dismissal as requested, dismisses it immediately, then asks the player view
 * model to load the CONNECTED_LOCAL watch action.
 */
package app.gaming.ui

import app.device2.GamepadStatus as DeviceChoice

internal class CheckGamePadsCoroutine(
    private val dialog: ChooseGamePadDialog,
) {

    suspend operator fun invoke() {
        dialog.dismissRequested = true
        dialog.dismissNow()
        dialog.eulaViewModel.repository.playerViewModel.loadWatchAction(DeviceChoice.CONNECTED_LOCAL)
    }
}
