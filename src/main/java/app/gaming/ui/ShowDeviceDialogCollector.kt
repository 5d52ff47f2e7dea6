/*
 * Opens ChooseDeviceDialog on the activity through showExclusive when invoked.
 */
package app.gaming.ui

import app.dialogs.showExclusive

class ShowDeviceDialogCollector(private val activity: GameStartingBaseActivity) {
    suspend operator fun invoke() {
        activity.showExclusive(ChooseDeviceDialog::class)
    }
}
