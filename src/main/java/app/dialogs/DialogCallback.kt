package app.dialogs

import android.app.Activity
import android.content.DialogInterface

/**
 * A dialog button's action; [kind] says what the button does to [target]. Kind 3 confirms closing
 * the game: the activity behind the dialog is finished.
 */
class DialogCallback(private val kind: Int, private val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> (target as Activity).finish()
        }
        dialog?.dismiss()
    }
}
