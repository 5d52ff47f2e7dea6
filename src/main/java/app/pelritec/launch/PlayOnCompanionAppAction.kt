/*
 * Creates a fresh `GameStartingDialog` and shows it on the given activity through the suspending
 * `showDialogAsync` call.
 */
package app.pelritec.launch

import app.dialogs.showDialogAsync
import app.gaming.ui.GameStartingDialog
import com.alrelio.pelritec.ui.PelritecStartingActivity

suspend fun playOnCompanionAppAction(activity: PelritecStartingActivity) {
	val dialog = GameStartingDialog()
	dialog.showDialogAsync(activity)
}
