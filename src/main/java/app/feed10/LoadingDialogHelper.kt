/*
 * Shows a loading dialog with a padded spinner while a suspend block runs in the activity's
 * lifecycle scope, then dismisses it. The launched job is stored in a reference shared with the
 * dismiss listener, so closing the dialog early cancels the block. onDismissAction runs on every
 * dismissal, including the one the coroutine triggers itself.
 */
package app.feed10

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.home.ConfirmDialogBuilder
import app.events.Logger2
import com.alrelio.raltetro.R
import app.resources11.StringIds2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LoadingDialogHelper {
    fun showLaunchDialog(activity: FragmentActivity, block: suspend () -> Unit, onDismissAction: () -> Unit) {
        val dialogJobRef = Ref.ObjectRef<Job?>()
        val minLoadingTime = 1000L // Minimum time the dialog stays shown

        val dialog = ConfirmDialogBuilder(activity).apply {
            setTitleRes(StringIds2.s_chromecast_loading_message)
            val progressBar: View = ProgressBar(activity)
            val progressBarLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            val dialogContentPadding = progressBar.resources.getDimensionPixelSize(R.dimen.dialog_content_padding)
            progressBar.setPadding(dialogContentPadding, dialogContentPadding, dialogContentPadding, dialogContentPadding)
            progressBar.layoutParams = progressBarLayoutParams
            setCustomView(progressBar)
            setDismissListener(DialogDismissListener(dialogJobRef, onDismissAction))
        }.create()
        dialog.show()

        dialogJobRef.element = activity.lifecycleScope.launch {
            try {
                val start = SystemClock.elapsedRealtime()
                block()
                val timeElapsed = SystemClock.elapsedRealtime() - start
                // Pads short loads up to the minimum: a block that finishes in 300 ms adds a 700
                // ms delay, and one that takes 1200 ms adds none.
                if (timeElapsed < minLoadingTime) {
                    delay(minLoadingTime - timeElapsed)
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled job stops here instead of being logged and falling
                // through to the dismiss below.
                throw e
            } catch (e: Exception) {
                Logger2.logError(e)
            }
            try {
                // Cleared before dismissing so the listener finds no job and does not cancel this
                // coroutine while it is still finishing.
                dialogJobRef.element = null
                dialog.dismiss()
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }
}
