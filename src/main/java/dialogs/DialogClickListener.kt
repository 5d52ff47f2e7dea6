/*
 * Handles a dialog button press by dispatching on the dialog id fixed at construction. The untyped
 * target is interpreted according to that id, and the index of the pressed button is ignored.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.IntDef
import app.rights.RightsPopupBuilderAction
import app.ui.clicks.findActivity
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.npvr.NpvrActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

internal class DialogClickListener(
    @DialogIds
    private val dialogId: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (dialogId) {
            DIALOG_NPVR_ISSUES -> {
                (target as Context).findActivity()?.apply {
                    startActivity(Intent(this, NpvrActivity::class.java))
                }
                dialog.dismiss()
            }
            DIALOG_RIGHTS_POPUP ->{
                val context = target as Context
                // The rights popup work runs on a fresh IO scope that is not tied to any
                // lifecycle, and the dialog is dismissed without waiting for that work.
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    RightsPopupBuilderAction(context)
                }
                dialog.dismiss()
            }
            else -> {
                (target as ButtonsBarView).apply {
                    dialog.dismiss()

                    actions.deleteRecording(context)
                }
            }
        }
    }

    companion object {
        internal const val DIALOG_NPVR_ISSUES = 0
        private const val DIALOG_RIGHTS_POPUP = 1
        private const val DIALOG_RECORDING_DELETE = 2
    }

    @IntDef(DIALOG_NPVR_ISSUES, DIALOG_RIGHTS_POPUP, DIALOG_RECORDING_DELETE)
    internal annotation class DialogIds
}
