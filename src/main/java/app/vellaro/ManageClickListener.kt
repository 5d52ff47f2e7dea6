package app.vellaro

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.alrelio.raltetro.ui.npvr.NpvrActivity

/** The "manage" button of a recording message: it opens the recordings management screen. */
class ManageClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.openManagedRecording()
    }
}

/** Opens the recordings management screen. */
fun Context.openManagedRecording() {
    val intent = Intent(this, NpvrActivity::class.java)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
