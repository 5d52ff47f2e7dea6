/*
 * Bridges a dialog's dismissal to the starting activity's error flow: closing the dialog starts
 * ShowErrorDeviceCheckCoroutine with the shared BooleanRef flag.
 */
package app.pelritec.launch

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.alrelio.pelritec.ui.PelritecStartingActivity
import com.alrelio.pelritec.ui.PelritecStartingActivity.ShowErrorDeviceCheckCoroutine
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DismissHandler(private val activity: PelritecStartingActivity, private val dismissCallback: BooleanRef) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // Dispatchers.Default keeps this work off the main thread. lifecycleScope cancels it if
        // the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            ShowErrorDeviceCheckCoroutine(dismissCallback, activity).run()
        }
    }
}
