/*
 * When the dialog appears, gives focus to the first visible button, checked in the order negative,
 * neutral, positive; if none is visible, focus stays where the dialog put it.
 */
package app.home

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogFocusListener(private val dialog: AlertDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val alertDialogButtonWithFocus: View? = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .takeIf { it.visibility == View.VISIBLE }
            ?: dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .takeIf { it.visibility == View.VISIBLE }
            ?: dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .takeIf { it.visibility == View.VISIBLE }
        alertDialogButtonWithFocus?.requestFocus()
    }
}
