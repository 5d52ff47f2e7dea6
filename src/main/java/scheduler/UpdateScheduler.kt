package scheduler

import android.content.Context
import androidx.work.WorkManager

/**
 * The update work scheduled under a name, cancelled while the home screen is paused.
 */
object UpdateScheduler {
    fun cancel(context: Context, name: String) {
        WorkManager.getInstance(context).cancelUniqueWork(name)
    }
}
