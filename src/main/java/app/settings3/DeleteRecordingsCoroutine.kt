/*
 * Deletes every recording while a non-cancelable "please wait" dialog is on screen. It records an
 * analytics event first. It then suspends on NpvrManager until the deletion finishes or fails.
 */
package app.settings3

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.cancellation.CancellationException

import app.analytics.Analytics
import app.home.ConfirmDialogBuilder
import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.R

internal suspend fun androidx.fragment.app.Fragment.deleteRecordingsCoroutine(activity: FragmentActivity) {
    val loadingDialog = ConfirmDialogBuilder(activity).apply {
        setTitleRes(R.string.s_settings_delete_recordings_title)
        setMessageRes(R.string.s_common_please_wait)
        disableCancelable()
    }.show()
    Analytics.logEvent(Analytics.ConsentAction.deleteAllRecordings)
    // Errors are logged and shown to the user; the loading dialog is dismissed either way.
    try {
        NpvrManager.deleteAllRecordings()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        timber.log.Timber.Forest.e(error, "Error deleting recordings")
        Toast.makeText(activity, R.string.s_error_generic, Toast.LENGTH_LONG).show()
    } finally {
        loadingDialog.dismiss()
    }
}
