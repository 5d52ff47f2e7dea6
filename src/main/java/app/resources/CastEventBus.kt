/*
 * Process-wide hub for cast playback: control events go through a replaying shared flow, while
 * playback state, metadata and connection status sit in flows that collectors read directly.
 */
package app.resources

import com.alrelio.player.cast.ui.PlayerControlEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

object CastEventBus {

    /**
     * A replay of one hands the latest action to late collectors, and DROP_OLDEST means the
     * tryEmit in emit never fails.
     */
    val actions = MutableSharedFlow<PlayerControlEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val actionFlow = actions.asSharedFlow()

    val playerState = MutableStateFlow<CastPlaybackState>(CastPlaybackState.Initial)

    val events = MutableSharedFlow<android.media.MediaMetadata?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val castConnected = MutableStateFlow(false)


    fun emit(action: PlayerControlEvent) {
        actions.tryEmit(action)
    }

}
