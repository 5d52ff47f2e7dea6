/*
 * Adapts the app's media player contract to a remote box driven through a MediaClient, so no view
 * or surface is ever created locally. setDataSource turns the item's programs into MediaMetadata,
 * emits the program airing now into a one-item replay flow and moves to state 2; prepare and then
 * play or seekToPosition hand the item to the client as a live locator url or a recording. Client
 * callbacks and the client's state flow, collected on the player's main-thread scope, are the only
 * things that advance the state afterwards. reset cancels the client, clears the replayed metadata
 * and cancels that scope, stopping every collector launched here.
 */
package com.alrelio.player.netbox

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadata
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.MediaClient
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.events.Logger2

/**
 * Player whose own coroutine scope hosts the client-state collector and the metadata logger, with
 * state numbers reported through updateState.
 */
@SuppressLint("WrongConstant")
class PlayerNetbox(
    private val appContext: Context,
    internal val remoteMediaClient: MediaClient
) : AbstractMediaPlayer(), CoroutineScope {
    /**
     * Written only by setIndex and read only by getIndex; nothing else in the class uses it.
     */
    private var rate: Int = 0

    fun getIndex() = rate

    fun setIndex(idx: Int) { rate = idx }

    override suspend fun isSupported(context: Context?): Boolean = true

    /** The box opens the app's deeplinks through its remote media client. */
    override fun supportsDeeplink(): Boolean = true

    /**
     * Returns no view, and surfaceHolder returns null, so nothing is drawn on this device.
     */
    override fun createView(context: Context): View? = null

    /**
     * Clears ready so the next Ready state from the client notifies buffering start again; with no
     * current item it reports state 9 and never calls the client.
     */
    override fun prepare() {
        ready = false
        launch {
            metadataFlow.replayCache.lastOrNull()
        }
        val metadata = currentMediaItem
        if (metadata != null) { updateState(3, null) } else {
            updateState(9, Player2.PlaybackError(1, 0))
            return
        }
        // The client's answer decides the outcome: true gives state 4, false gives state 9 with
        // the same error as a missing item.
        remoteMediaClient.prepare {
            if (it) {
                updateState(4, null)
            } else {
                updateState(9, Player2.PlaybackError(1, 0))
            }
        }
    }

    override fun isPlaying(): Boolean = remoteMediaClient.isPlaying()

    /**
     * Duration and position are fixed at zero, so PositionCalculator's non-live window is built
     * from its offsets alone.
     */
    override fun getDuration(): Long = 0L

    override fun getCurrentPosition(): Long = 0L

    override val surfaceHolder: SurfaceHolder? get() = null

    override fun pause() {
    }

    /**
     * Acts only when an item is set and the state is 4 or 9; in any other state the call returns
     * without doing anything.
     */
    override fun play() {
        val metadata = currentMediaItem
        if (metadata != null
            && (state == 4 || state == 9)) {
            // A live item plays the first program's locator url with its caching time; a first
            // program with no locator or url ends in state 9.
            if (metadata.type == "live") {
                val channelDetails = metadata.programs?.firstOrNull()
                val locator = channelDetails?.locator
                val url = locator?.url
                if (url != null) {
                    playLive(metadata, url, locator.cachingMilliSeconds)
                    return
                }
                updateState(9, Player2.PlaybackError(1, 0))
                return
            } else if (metadata.type == "recording") {
                playRecording2(metadata)
            } else {
                Logger2.tag(logTag)
                Logger2.error("Unhandled media item: %s", metadata)
                updateState(9, Player2.PlaybackError(1, 0))
                return
            }
        }
    }

    override fun seekTo(position: Long) {
        TODO("Not yet implemented")
    }

    /**
     * Reports state 7 without calling the remote client.
     */
    override fun stop() {
        updateState(7, null)
    }

    /**
     * Uses the same state check and type dispatch as play, so a live item is started again from
     * its locator url.
     */
    override fun seekToPosition(positionMs: Long) {
        val metadata = currentMediaItem
        if (metadata != null
            && (state == 4 || state == 9)) {
            if (metadata.type == "live") {
                val channelDetails = metadata.programs?.firstOrNull()
                val locator = channelDetails?.locator
                val url = locator?.url
                if (url != null) {
                    playLive(metadata, url, locator.cachingMilliSeconds)
                    return
                }
                updateState(9, Player2.PlaybackError(1, 0))
                return
            } else if (metadata.type == "recording") {
                playRecording2(metadata)
            } else {
                Logger2.tag(logTag)
                Logger2.error("Unhandled media item: %s", metadata)
                updateState(9, Player2.PlaybackError(1, 0))
                return
            }
        }
    }

    /**
     * Logs the most recently emitted metadata from the replay cache rather than the argument, then
     * maps the client's success flag to state 4 or 9.
     */
    fun playRecording2(metadata: Player2.DrmInfo) {
        val current = metadataFlow.replayCache.lastOrNull()
        Logger2.debug("playRecording() called with metadata: ${current?.asKeys}")
        remoteMediaClient.playRecording(metadata) { success ->
            if (success) {
                updateState(4, null)
            } else {
                updateState(9, Player2.PlaybackError(1, 0))
            }
        }
    }

    /**
     * MainScope runs the launches and launchIn calls made here on the main dispatcher; it is
     * declared before the init block, which needs it already set.
     */
    private val scope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    override fun setVolume(left: Float) {
    }

    override fun getAudioTracks(): List<AudioTrack> = TODO("Not yet implemented")

    override val licenseUrl get() = "com.alrelio.cast.Netbox"

    /**
     * Only what == 1 is mapped here, to STREAM_NOT_SUPPORTED; every other code goes to the base
     * mapping.
     */
    override fun mapError(what: Int, extra: Int): Pair<Player2.LanguageLists.PlayerErrorType, String?> {
        if (what == 1) {
            return Pair(Player2.LanguageLists.PlayerErrorType.STREAM_NOT_SUPPORTED, null)
        }
        return super.mapError(what, extra)
    }

    /**
     * Requires the client to be a RemoteMediaClient, or the cast throws. The scope is cancelled
     * last, after state 0 is reported; once cancelled, later launches on this player do not run.
     */
    override fun reset() {
        (remoteMediaClient as RemoteMediaClient).cancel()
        updateState(0, null)
        metadataFlow.resetReplayCache()
        cancel()
    }

    /**
     * Clearing ready makes the next Ready state from the client notify buffering start once more.
     */
    fun resetPlayback() {
        ready = false
        updateState(1, null)
    }

    override fun getSelectedAudioTrack(): AudioTrack = TODO("Not yet implemented")

    fun deselectTrack(track: AudioTrack) {
        TODO("Not yet implemented")
    }

    override fun selectSubtitlesTrack(track: SubtitlesTrack) {
        TODO("Not yet implemented")
    }

    override fun getSelectedSubtitleTrack(): SubtitlesTrack? = TODO("Not yet implemented")

    fun isRecording() = false

    override fun release() {
    }

    /**
     * A rejected item gives state 9 with error (0, 0), unlike the (1, 0) used on the other failure
     * paths, and leaves the old metadata in place.
     */
    override fun setDataSource(mediaItem: Player2.DrmInfo): Boolean {
        if (!super.setDataSource(mediaItem)) {
            updateState(9, Player2.PlaybackError(0, 0))
            return false
        }
        // Null programs give an empty list. A start time that is null or zero is left out, as are
        // durations and margins that are not positive.
        metadataList = mediaItem.programs?.map {
            MediaMetadata.Builder().apply {
                putString(MediaMetadata.METADATA_KEY_TITLE, it.title.orEmpty())
                putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, it.subtitle.orEmpty())
                it.images?.firstOrNull()?.let { artwork ->
                    putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, artwork)
                    putString(MediaMetadata.METADATA_KEY_ART_URI, artwork)
                }
                if (it.startTime?.toLong() != 0L) {
                    it.startTime?.let { putLong("START_ABSOLUTE_TIME_MS", it.toLong()) }
                }
                if (it.duration > 0L) {
                    putLong(MediaMetadata.METADATA_KEY_DURATION, it.duration)
                }
                putLong("CURRENT_POSITION", 0L)
                if (it.startMargin > 0L) {
                    putLong("START_MARGIN_DURATION", it.startMargin)
                }
                if (it.userStartMarginOffset > 0L) {
                    putLong("USER_START_MARGIN_OFFSET", it.userStartMarginOffset)
                }
                if (it.endMargin > 0L) {
                    putLong("END_MARGIN_DURATION", it.endMargin)
                }
                if (it.userEndMarginOffset > 0L) {
                    putLong("USER_END_MARGIN_OFFSET", it.userEndMarginOffset)
                }
                putString("LOCATION_PLAYBACK_DISABLED", it.locationPlaybackDisabled.toString())
            }.build()
        }.orEmpty().toMutableList()
        // Prefer the program airing right now, else the first one
        val now = Date().time
        // A missing key reads as 0 from getLong. A program starting at 1000000 ms and lasting
        // 3600000 ms matches when now is between 1000000 and 4600000 inclusive; if none matches
        // the first program is used, and an empty list emits nothing.
        val current = metadataList.firstOrNull {
            val s = it.getLong("START_ABSOLUTE_TIME_MS")
            val e = s + it.getLong(MediaMetadata.METADATA_KEY_DURATION)
            s <= now && now <= e
        } ?: metadataList.firstOrNull()
        current?.let {
            metadataFlow.tryEmit(it)
        }
        // This collector runs on the player's scope until reset() or the next setDataSource() cancels it.
        metadataJob?.cancel()
        metadataJob = metadataFlow.onEach { metadata ->
            Logger2.debug("Current metadata: ${metadata.asKeys}")
        }.catch { error ->
            Logger2.error("Metadata update failed: %s", error)
        }.launchIn(this)
        updateState(2, null)
        return true
    }

    private var metadataList = mutableListOf<MediaMetadata>()
    private var metadataJob: Job? = null

    fun playLive(metadata: Player2.DrmInfo, url: String, cachingMilliSeconds: Int) {
        // Sends every program, in list order, as a JSON object built from its key map, along with
        // the url.
        val programs = metadataList.map { JSONObject(it.asKeys) }
        remoteMediaClient.playLive(metadata, url, cachingMilliSeconds, programs) { success ->
            if (success) {
                updateState(4, null)
            } else {
                updateState(9, Player2.PlaybackError(1, 0))
            }
        }
    }

    override val isSeekable get() = false

    /**
     * Writes zeros into the shared two-element array on each read and returns that same array, so
     * callers always see start 0 and end 0.
     */
    override val seekPoints: LongArray get() {
        timestamps[0] = 0L
        timestamps[1] = 0L
        return timestamps
    }

    override fun getSubtitleTracks(): List<SubtitlesTrack> = TODO("Not yet implemented")

    override var isMuted: Boolean
        get() = false
        set(value) = setMuted(value)

    val isLive2: Boolean get() = false

    /**
     * The JVM name keeps this function from clashing with isMuted's generated setter, which would
     * also be setMuted(boolean).
     */
    @JvmName("applyMuted")
    fun setMuted(muted: Boolean) {
    }

    override fun hasPlayerMulticast(): Boolean = false

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean = false

    fun isSeeking() = false

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun progressHelper(): Player2.ProgressHelper {
        return positionCalculator
    }

    private val positionCalculator = PositionCalculator(this)
    class PositionCalculator(playerNetbox: AbstractMediaPlayer) : AbstractMediaPlayer.BasePlaybackHelper<PlayerNetbox>(
        playerNetbox
    ) {
        // Relative positions are shifted by positionOffset: 5000 with an offset of 2000 gives
        // 7000. Absolute ones pass through, and a detached player gives 0.
        override fun seekPositionFor(
            position: Long,
            absoluteTime: Boolean
        ): Long {
            val player = player
            return if (player == null) {
                0L
            } else {
                if (absoluteTime) position else (position + positionOffset)
            }
        }

        override fun requestPosition(length: Long) { player?.let { p ->
            if (p.state in listOf (9, 0, 7, 8)) {
                bufferStart = 0L
                bufferEnd = 0L
                playStart = 0L
                playEnd = position - startTime
                return@let
            }
            val pos = p.getCurrentPosition()
            if (p.isLive()) {
                val pbp = p.seekPoints
                val start = pbp[0]
                val end = pbp[1]
                // This clamps the buffer start at zero: start 2000, end 10000 gives 10000 - 8000 =
                // 2000, while start -5000, end 10000 gives 10000 - 10000 = 0.
                bufferStart = end - min(end - start, end)
                bufferEnd = 0L
                playStart = end
                playEnd = end
            } else {
                val duration = p.getDuration()
                bufferStart = 0L
                // With duration 60000, positionOffset 5000 and durationOffset 10000, playStart and
                // playEnd are both 45000; bufferEnd never goes below zero.
                bufferEnd = max(pos - positionOffset, 0L)
                playStart = duration - positionOffset - durationOffset
                playEnd = playStart
            }
        } }

        fun getPlayStart() = playStart

        fun getPlayEnd() = playEnd

        /** Time at the end of the item that is not played, taken off the play window. */
        var durationOffset = 0L
        private var playStart = 0L
        private var playEnd = 0L
    }

    override fun toString(): String {
        return "PlayerNetbox(remoteMediaClient=$remoteMediaClient)"
    }

    private var ready = false
    private val timestamps = LongArray(2)
    /**
     * Keeps only the last emitted metadata, which playRecording2 reads back and reset clears.
     */
    private val metadataFlow = MutableSharedFlow<MediaMetadata>(replay = 1)
    private val logTag = "PlayerNetbox[${remoteMediaClient::class.java.simpleName}]"

    /**
     * Must stay after the fields it reads. Idle and Connecting are ignored; every Ready gives
     * state 5 and a buffering update of 100, but buffering start fires only on the first Ready
     * after ready was cleared. Paused gives state 6.
     */
    init {
        remoteMediaClient.stateFlow(Dispatchers.IO).onEach {
            when (it) {
                MediaClient.State.Idle -> Unit
                is MediaClient.State.Ready -> {
                    updateState(5, null)
                    if (!ready) {
                        ready = true
                        notifyBufferingStarted(0)
                    }
                    notifyBufferingUpdate(100)
                }
                is MediaClient.State.Paused -> updateState(6, null)
                is MediaClient.State.Connecting -> Unit
            }
        }.launchIn(this)
    }
}

/** The metadata's entries by key, as the box is sent them and the log shows them. */
val MediaMetadata.asKeys: Map<String, Any?>
    get() = keySet().associateWith { key -> getString(key) ?: getLong(key) }
