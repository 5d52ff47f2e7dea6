/*
 * Shows a generic error confirmation dialog whose text the activity builds from an optional
 * message and error code. Dismissing the dialog hands control to DismissListener. The nested
 * helper only suspends on the repository's awaitDelay.
 */
package app.pelritec.launch

import android.content.DialogInterface
import app.home.ConfirmDialogBuilder
import app.resources4.StringResources
import com.alrelio.pelritec.ui.PelritecStartingActivity

class PelritecErrorCoroutine(
    private val activity: PelritecStartingActivity,
    private val contextActivity: PelritecStartingActivity,
    private val message: String?,
    private val errorCode: Int?
) {
    suspend fun run() =
        ConfirmDialogBuilder(activity).apply {
            setTitleRes(StringResources.s_popup_generic_error_title)
            // message and errorCode may both be null and are passed to buildErrorText as they are.
            setMessageText(PelritecStartingActivity.buildErrorText(contextActivity, message, errorCode))
            setOkButton(null as DialogInterface.OnClickListener?)
            setDismissListener(DismissListener(contextActivity))
        }.show()

    class ErrorDelayCoroutine(private val activity: PelritecStartingActivity) {
        suspend fun run() {
            activity.viewModel.repository.awaitDelay()
        }
    }
}
