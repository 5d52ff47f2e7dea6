package app.cast

import android.media.MediaMetadata
import app.castsession.SessionListener
import app.resources.CastEventBus
import app.resources.CastPlaybackState
import com.alrelio.player.cast.PlayerCast
import com.alrelio.player.cast.ui.PlayerControlEvent
import com.alrelio.player.common.Player2
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The cast media as the cast controllers see it, through the cast event bus: while a cast player is
 * attached it tells the bus that a session is connected, publishes the receiver's media (titles,
 * artwork, position and margins under the keys the controllers read) at each status, and carries
 * the controllers' actions out on the cast player.
 */
class CastMediaSession : SessionListener {
    private var player: PlayerCast? = null
    private var actions: Job? = null

    private val statusCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() = publish()
    }
    private val progressListener = RemoteMediaClient.ProgressListener { _, _ -> publish() }

    override fun onPlayerAttached(localPlayer: Player2, remotePlayer: Player2?) {
        val cast = remotePlayer as? PlayerCast ?: return
        player = cast
        cast.remoteMediaClient.registerCallback(statusCallback)
        cast.remoteMediaClient.addProgressListener(progressListener, 1000L)
        CastEventBus.actions.resetReplayCache() // an action of an earlier session is not carried out again
        actions = CoroutineScope(Dispatchers.Main).launch { CastEventBus.actionFlow.collect { act(cast, it) } }
        CastEventBus.castConnected.value = true
        publish()
    }

    override fun onPlayerDetached(localPlayer: Player2, remotePlayer: Player2?) {
        val cast = remotePlayer as? PlayerCast ?: return
        if (cast !== player) return
        cast.remoteMediaClient.unregisterCallback(statusCallback)
        cast.remoteMediaClient.removeProgressListener(progressListener)
        actions?.cancel()
        player = null
        CastEventBus.castConnected.value = false
        CastEventBus.playerState.value = CastPlaybackState.Idle
    }

    private fun act(cast: PlayerCast, action: PlayerControlEvent) {
        when (action) {
            is PlayerControlEvent.PlayPauseToggle -> if (cast.isPlaying()) cast.pause() else cast.play()
            is PlayerControlEvent.Seek -> cast.seekTo(cast.timeline.toStreamPosition(action.position, false))
            is PlayerControlEvent.Rewind30 -> cast.seekTo(maxOf(0L, cast.getCurrentPosition() - 30_000L))
            is PlayerControlEvent.Forward30 -> cast.seekTo(cast.getCurrentPosition() + 30_000L)
            is PlayerControlEvent.MuteToggle -> cast.setVolume(if (cast.remoteMediaClient.streamVolume > 0.0) 0f else 1f)
            else -> {}
        }
    }

    /** The receiver's media and state, as the mini and expanded controllers show them. */
    private fun publish() {
        val client = player?.remoteMediaClient ?: return
        val info = client.mediaInfo
        val metadata = info?.metadata
        val time = { key: String -> metadata?.takeIf { it.containsKey(key) }?.getTimeMillis(key) ?: 0L }
        val margin = { key: String -> metadata?.takeIf { it.containsKey(key) }?.getDouble(key)?.toLong() ?: 0L }
        val duration = time("com.google.android.gms.cast.metadata.SECTION_DURATION")
        CastEventBus.events.tryEmit(MediaMetadata.Builder().apply {
            putString(MediaMetadata.METADATA_KEY_TITLE, metadata?.getString("com.google.android.gms.cast.metadata.TITLE"))
            putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, metadata?.getString("com.google.android.gms.cast.metadata.SUBTITLE"))
            putString(MediaMetadata.METADATA_KEY_ART_URI, metadata?.images?.firstOrNull()?.url?.toString())
            putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
            putLong("CURRENT_POSITION", client.approximateStreamPosition)
            putLong("MIN_PROGRESS", 0L)
            putLong("MAX_PROGRESS", duration)
            putString("IS_LIVE_STREAM", (info?.streamType == MediaInfo.STREAM_TYPE_LIVE).toString())
            putLong("START_ABSOLUTE_TIME_MS", time("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME"))
            putLong("START_MARGIN_DURATION", margin("com.alrelio.cast.metadata.START_MARGIN_DURATION"))
            putLong("END_MARGIN_DURATION", margin("com.alrelio.cast.metadata.END_MARGIN_DURATION"))
            putLong("USER_START_MARGIN_OFFSET", margin("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET"))
            putLong("USER_END_MARGIN_OFFSET", margin("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET"))
        }.build())
        if (client.mediaStatus?.playerState == com.google.android.gms.cast.MediaStatus.PLAYER_STATE_IDLE) {
            CastEventBus.playerState.value = CastPlaybackState.Idle
        }
    }
}
