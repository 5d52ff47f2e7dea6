/*
 * Keeps the expanded controller activity in step with the cast state while the activity is at
 * least started. observe() starts three parallel collectors, one for each CastEventBus stream: the
 * connection flag, media metadata and player state. Each value is handed to a helper on the main
 * thread. repeatOnLifecycle cancels the collectors when the activity falls below STARTED and
 * relaunches them when it starts again. observe() stays suspended until the lifecycle is
 * destroyed.
 */
package app.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.resources.CastEventBus
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CastSessionObserver(
    private val activity: ExpandedControllerActivity
) {

    suspend fun observe() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A fresh collector is built on each restart, and its launches are children of the repeat
        // block's scope, so all three are cancelled together.
        CastSessionCollector(activity).collect(this)
    }

    private class CastSessionCollector(
        private val activity: ExpandedControllerActivity
    ) {
        fun collect(scope: CoroutineScope) {
            scope.launch { CastBooleanObserver(activity).observe() }
            scope.launch { MediaMetadataObserver(activity).observe() }
            scope.launch { PlaybackStateObserver(activity).observe() }
        }
    }

    private class CastBooleanObserver(
        private val activity: ExpandedControllerActivity
    ) {
        /**
         * The return type is Nothing, so this collect never completes normally; it ends only when
         * it is cancelled.
         */
        suspend fun observe(): Nothing = CastEventBus
            .castConnected
            .collect {
                // Updates touch views and so run on the main thread, and collect waits for each
                // update to finish before it takes the next value.
                withContext(Dispatchers.Main) {
                    SessionStateCollector(activity, it).collect()
                }
            }
    }

    private class MediaMetadataObserver(
        private val activity: ExpandedControllerActivity
    ) {
        suspend fun observe(): Nothing = CastEventBus
            .events
            .collect {
                withContext(Dispatchers.Main) {
                    MediaMetadataUpdater(it, activity).update()
                }
            }
    }

    private class PlaybackStateObserver(
        private val activity: ExpandedControllerActivity
    ) {
        suspend fun observe(): Nothing = CastEventBus
            .playerState
            .collect {
                withContext(Dispatchers.Main) {
                    PlaybackButtonUpdater(activity, it).update()
                }
            }
    }
}
