/*
 * Deletes all scheduled recordings behind a non-cancelable "please wait" dialog. It logs the
 * matching analytics event before suspending on NpvrManager. It mirrors the flow used for deleting
 * recorded content, with its own title, event and log text.
 */
package app.settings3

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.cancellation.CancellationException

import app.analytics.Analytics
import app.home.ConfirmDialogBuilder
import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.R

internal suspend fun androidx.fragment.app.Fragment.deleteScheduledRecordingsCoroutine(activity: FragmentActivity) {
    val loadingDialog = ConfirmDialogBuilder(activity).apply {
        setTitleRes(R.string.s_settings_delete_scheduled_recordings_title)
        setMessageRes(R.string.s_common_please_wait)
        disableCancelable()
    }.show()

    Analytics.logEvent(Analytics.ConsentAction.deleteAllScheduledRecordings)

    // Exceptions are logged and shown to the user, and the dialog always gets dismissed afterwards.
    try {
        NpvrManager.deleteAllScheduledRecordings()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        timber.log.Timber.Forest.e(error, "Error deleting scheduled recordings")
        Toast.makeText(activity, R.string.s_error_generic, Toast.LENGTH_LONG).show()
    } finally {
        loadingDialog.dismiss()
    }
}
