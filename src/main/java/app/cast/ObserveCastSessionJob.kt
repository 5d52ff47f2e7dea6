/*
 * Binds three CastEventBus flows to the mini controller while its view lifecycle is at least
 * STARTED. repeatOnLifecycle runs the block on reaching STARTED and cancels it when the lifecycle
 * drops below. On the next start the three collectors are built again. Connection flags go to
 * MiniControllerVisibilityJob, metadata to MetadataUpdateJob and playback state to
 * MiniControllerObserver.
 */
package app.cast

import android.media.MediaMetadata
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.resources.CastEventBus
import app.resources.CastPlaybackState as CastSession
import com.alrelio.player.cast.ui.MiniControllerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObserveCastSessionJob(private val fragment: MiniControllerFragment) {

    suspend fun run() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so run does not return
        // while the view exists.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CastSessionLaunchJob(fragment).run(this)
        }
    }

    class CastSessionLaunchJob(private val fragment: MiniControllerFragment) {

        /**
         * Each flow gets its own coroutine because collect suspends until its flow completes.
         * Launching all three in the repeatOnLifecycle scope means they are cancelled together.
         */
        fun run(scope: CoroutineScope) {
            scope.launch { VisibilityFlowCollector(fragment).run() }
            scope.launch { MetadataFlowCollector(fragment).run() }
            scope.launch { StateFlowCollector(fragment).run() }
        }

        class VisibilityFlowCollector(private val fragment: MiniControllerFragment) {

            suspend fun run() {
                CastEventBus.castConnected.collect(VisibilityCollector(fragment))
            }

            class VisibilityCollector(private val fragment: MiniControllerFragment) : FlowCollector<Boolean> {

                override suspend fun emit(value: Boolean) {
                    // The collected value is handled on the main thread because the job writes
                    // view properties.
                    withContext(Dispatchers.Main) {
                        MiniControllerVisibilityJob(fragment, value).run()
                    }
                }
            }
        }

        class MetadataFlowCollector(private val fragment: MiniControllerFragment) {

            suspend fun run() {
                CastEventBus.events.collect(MetadataCollector(fragment))
            }

            class MetadataCollector(private val fragment: MiniControllerFragment) : FlowCollector<MediaMetadata?> {

                /**
                 * A null metadata value is still forwarded, and MetadataUpdateJob then leaves the
                 * views unchanged.
                 */
                override suspend fun emit(value: MediaMetadata?) {
                    withContext(Dispatchers.Main) {
                        MetadataUpdateJob(value, fragment).run()
                    }
                }
            }
        }

        class StateFlowCollector(private val fragment: MiniControllerFragment) {

            suspend fun run() {
                CastEventBus.playerState.collect(StateCollector(fragment))
            }

            class StateCollector(private val fragment: MiniControllerFragment) : FlowCollector<CastSession> {

                override suspend fun emit(value: CastSession) {
                    // Each playback state is handed to MiniControllerObserver on the main thread,
                    // like the other two flows.
                    withContext(Dispatchers.Main) {
                        MiniControllerObserver(fragment, value, null).invokeSuspend(Unit)
                    }
                }
            }
        }
    }
}
