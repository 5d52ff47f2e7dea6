package app.cast

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts playback on a remote device from an activity; a failure runs the caller's handler. */
object CastLauncher {
    fun run(activity: ComponentActivity, launch: suspend () -> Unit, onFailure: () -> Unit): Job =
        activity.lifecycleScope.launch {
            try {
                launch()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                timber.log.Timber.Forest.w(error, "Remote launch failed")
                onFailure()
            }
        }
}
