/*
 * Shows a confirm dialog for an error message, with an OK button and an optional button leading to
 * the recordings screen.
 */
package dialogs

import android.content.Context
import androidx.annotation.StringRes
import app.home.ConfirmDialogBuilder
import app.resources11.StringIds2 as StringIds

object ErrorDialogs {

    fun showErrorDialog(
        context: Context,
        message: String?,
        @StringRes title: Int? = null,
    ) {
        // true: adds a button leading to the recordings screen
        val isSystemIssue: Boolean? = false
        ConfirmDialogBuilder(context).apply {
            // A null title falls back to the generic error title, and the message is passed
            // through unchanged, including null.
            setTitleRes(title ?: StringIds.s_popup_generic_error_title)
            setMessageText(message)
            setOkButton(null)

            if (isSystemIssue == true) {
                setNeutralButtonRes(
                        StringIds.s_record_issues_manage_message,
                        DialogClickListener(DialogClickListener.DIALOG_NPVR_ISSUES, context))
            }
        }.create().show()
    }
}
