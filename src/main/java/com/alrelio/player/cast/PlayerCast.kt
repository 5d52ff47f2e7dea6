/*
 * Connects the app's media player abstraction to a Cast receiver through a RemoteMediaClient.
 * setDataSource turns a Player2.DrmInfo into a MediaLoadRequestData, and prepare then sends it to
 * the receiver. Transport, volume and track calls are forwarded to the client, and its status
 * callbacks come back through updatePlayerState as setState codes. A progress listener caches the
 * position and duration for the states in which the client is not asked directly. PlaybackTimeline
 * reads those values to build the start, end, position and duration shown on a seek bar. Call
 * setDataSource before prepare, and call release to detach the callback and the listener.
 */
package com.alrelio.player.cast

import com.alrelio.raltetro.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.SparseArray
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.preference.PreferenceManager
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueContainerMetadata
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.events.Logger2
import org.json.JSONObject
import com.alrelio.player.common.Track

@SuppressLint("VisibleForTests")
class PlayerCast(val appContext: Context, val remoteMediaClient: RemoteMediaClient) : AbstractMediaPlayer() {
    /**
     * Reused two-slot buffer for the live seekable range: index 0 holds the start and index 1 the
     * end. Each read of liveSeekingWindow overwrites it in place, so callers always receive this
     * same array instance.
     */
    val seekingWindow: LongArray = LongArray(2)
    /**
     * Filled lazily from the receiver's media info on the first track query. Later calls and
     * updateSelectedTracks reuse the cached entries.
     */
    val audioTracks = ArrayList<AudioTrack>()
    val subtitleTracks = ArrayList<SubtitlesTrack>()
    /**
     * Renames the generated Java getter so it does not clash on the JVM with the overridden
     * getSelectedAudioTrack() method.
     */
    @get:JvmName("currentAudioTrack")
    var selectedAudioTrack: AudioTrack? = null
    var selectedTextTrack: SubtitlesTrack? = null
    /**
     * Built by setDataSource and sent by prepare. While it is null, prepare loads nothing and only
     * changes state.
     */
    var loadRequest: MediaLoadRequestData? = null
    val timeline = PlaybackTimeline(this)
    /**
     * Written by progressListener. durationMs, positionMs and the idle-state check in
     * updatePlayerState read these values.
     */
    var lastPositionMs: Long = 0
    var lastDurationMs: Long = 0
    /**
     * Cleared by prepare and release and set on the first playing status. This limits
     * notifyBufferingStarted(0) to one call per load.
     */
    var loaded = false
    var mode: Int = 0
    /** Whether the receiver starts playing as soon as the item is loaded. */
    var autoPlay = true

    val callback = object : RemoteMediaClient.Callback() {
        override fun onMetadataUpdated() {}
        override fun onQueueStatusUpdated() {}
        override fun onPreloadStatusUpdated() {}
        // Every receiver status change is mapped to a player state. The other callbacks are
        // ignored.
        override fun onStatusUpdated() {
            updatePlayerState(this@PlayerCast)
        }
    }

    // Remembers the last reported progress, used while the receiver is not playing
    val progressListener = RemoteMediaClient.ProgressListener { progress, duration ->
        lastPositionMs = progress
        lastDurationMs = duration
    }

    /**
     * Registration and the first state sync run on the main thread, with progress reported every
     * 1000 ms. updatePlayerState runs at once so the initial state reflects whatever the receiver
     * is already doing.
     */
    init {
        runBlocking(Dispatchers.Main.immediate) {
            remoteMediaClient.registerCallback(callback)
            remoteMediaClient.addProgressListener(progressListener, 1000L)
            updatePlayerState(this@PlayerCast)
        }
    }

    val supportsSeeking: Boolean = true
    val supportsVolume: Boolean = true
    val deviceType: String = "com.google.cast.CastDevice"

    val isRemote: Boolean
        get() = false

    override fun getDuration() = durationMs
    override fun getCurrentPosition() = positionMs
    override val seekPoints: LongArray get() = liveSeekingWindow
    /**
     * Asks the client directly only in states 5 and 6, which updatePlayerState sets for playing
     * and paused. In every other state it returns the last value from the progress listener, so it
     * never queries a client that is not actively playing.
     */
    val durationMs: Long
        get() = if (state != 5 && state != 6) {
            lastDurationMs
        } else {
            runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.streamDuration }
        }
    /**
     * Follows the same state rule as durationMs, using the approximate stream position while
     * playing or paused.
     */
    val positionMs: Long
        get() = if (state != 5 && state != 6) {
            lastPositionMs
        } else {
            runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.approximateStreamPosition }
        }
    val streamType: String get() {
        return if (runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.isLiveStream }) "live" else "recording"
    }
    /**
     * Both range ends are read inside one main-thread block, so the pair comes from the same
     * moment. The shared seekingWindow array is returned.
     */
    val liveSeekingWindow: LongArray
        get() {
            runBlocking(Dispatchers.Main.immediate) {
                seekingWindow[0] = remoteMediaClient.approximateLiveSeekableRangeStart
                seekingWindow[1] = remoteMediaClient.approximateLiveSeekableRangeEnd
            }
            return seekingWindow
        }
    /**
     * A null selection triggers a lookup of the receiver's active track ids. That lookup can only
     * match tracks already cached by getAudioTracks or getSubtitleTracks.
     */
    override fun getSelectedAudioTrack(): AudioTrack? {
            if (selectedAudioTrack == null)
                updateSelectedTracks()
            return selectedAudioTrack
        }
    override fun getSelectedSubtitleTrack(): SubtitlesTrack? {
            if (selectedTextTrack == null)
                updateSelectedTracks()
            return selectedTextTrack
        }

    /**
     * Only TYPE_AUDIO tracks are kept. A missing name becomes "" and a missing language becomes
     * "und". Role 1 is set when the track's roles contain "description", otherwise 0. With no
     * media info the cache stays empty, and the next call tries again.
     */
    override fun getAudioTracks(): List<AudioTrack> {
        if (audioTracks.isEmpty()) {
            audioTracks.clear()
            val tracks = runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.mediaInfo?.mediaTracks }
            audioTracks.addAll(tracks?.filter { it.type == MediaTrack.TYPE_AUDIO }?.map {
                AudioTrack(
                    it.id, it.name ?: "", it.language ?: "und",
                    role = if (it.roles?.contains("description") == true) 1 else 0
                )
            } ?: emptyList())
        }
        return audioTracks
    }

    override fun getSubtitleTracks(): List<SubtitlesTrack> {
        if (subtitleTracks.isEmpty()) {
            subtitleTracks.clear()
            val tracks = runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.mediaInfo?.mediaTracks }
            subtitleTracks.addAll(tracks?.filter { it.type == MediaTrack.TYPE_TEXT }?.map {
                // Maps each Cast text subtype to the kind code passed to SubtitlesTrack. Any
                // unlisted subtype falls back to 0, like subtitles.
                val kind = when (it.subtype) {
                    MediaTrack.SUBTYPE_NONE, MediaTrack.SUBTYPE_SUBTITLES -> 0
                    MediaTrack.SUBTYPE_CAPTIONS -> 3
                    MediaTrack.SUBTYPE_DESCRIPTIONS -> 4
                    MediaTrack.SUBTYPE_CHAPTERS -> 1
                    else -> 0
                }
                SubtitlesTrack(it.id, it.name ?: "", it.language ?: "und", 0, kind)
            } ?: emptyList())
        }
        // Every call prepends a fresh "none" entry with id -1 to a copy. The cache itself never
        // holds it, and updateTracks strips id -1 before calling the receiver.
        val tracksWithNone = subtitleTracks.toMutableList()
        tracksWithNone.add(0, SubtitlesTrack(-1L))
        return tracksWithNone
    }

    class CastReceiverResolver {
        companion object {
            @JvmStatic
            fun getReceiverName (context: Context): String {
                val receiverName = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_cast_receiver", null)
                return when (receiverName) {
                    "dev" -> context.getString(R.string.cast_receiver_dev)
                    "local" -> context.getString(R.string.cast_receiver_local)
                    else -> context.getString(R.string.cast_receiver_prod)
                }
            }
        }
    }
    override suspend fun isSupported(context: Context?): Boolean {
        return true
    }
    override fun createView(context: Context): View? {
        return null
    }
    override fun play() {
        runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.play() }
    }
    override fun pause() {
        runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.pause() }
    }
    /**
     * Stops the receiver first, then moves the local state to 0.
     */
    override fun reset() {
        runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.stop() }
        setState(0, null)
    }
    /**
     * Clears loaded and detaches the callback and the progress listener, so no later status from
     * the client reaches this player.
     */
    override fun release() {
        loaded = false
        runBlocking(Dispatchers.Main.immediate) {
            remoteMediaClient.unregisterCallback(callback)
            remoteMediaClient.removeProgressListener(progressListener)
        }
        setState(1, null)
    }
    override fun start() {
    }
    override fun stop() {
        runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.stop() }
        setState(7, null)
    }
    /**
     * The load is issued on the main thread, and its result arrives later through the callback.
     * States 3 and 4 are therefore set before the receiver answers, and a failed result afterwards
     * moves the state to 9.
     */
    override fun prepare() {
        loaded = false
        loadRequest?.let { request ->
            val load = { remoteMediaClient.load(request) }
            runBlocking(Dispatchers.Main.immediate) { load() }.setResultCallback { result ->
                if (!result.status.isSuccess) {
                    setState(9, Player2.PlaybackError(0, 0))
                }
            }
        }
        setState(3, null)
        setState(4, null)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return false
    }
    /**
     * Both selections are passed because updateTracks replaces the whole active set. Sending only
     * the audio id would turn subtitles off.
     */
    override fun selectAudioTrack(track: AudioTrack) {
        updateTracks(arrayListOf<Track?>(track, getSelectedSubtitleTrack()))
    }

    override fun selectSubtitlesTrack(track: SubtitlesTrack) {
        updateTracks(arrayListOf<Track?>(getSelectedAudioTrack(), track))
    }

    override val surfaceHolder: SurfaceHolder?
        get() = null
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }
    override fun surfaceCreated(holder: SurfaceHolder) {
    }
    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
    override fun setVolume(volume: Float) {
        runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.setStreamVolume(volume.toDouble()) }
    }
    override fun isPlaying(): Boolean {
        return runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.isPlaying }
    }
    val isVolumeLocked: Boolean
        get() = false
    override fun progressHelper(): Player2.ProgressHelper {
        return timeline
    }

    override fun seekTo(timeMs: Long) {
        runBlocking(Dispatchers.Main.immediate) {
            remoteMediaClient.seek(MediaSeekOptions.Builder().setPosition(timeMs).build())
        }
    }
    val hasPlayerMulticast: Boolean
        get() = false
    /**
     * Failed validation in the base class, a blank URI and an unmapped format each end in state 9
     * and return false. On success a load request is stored and the state becomes 2, waiting for
     * prepare.
     */
    override fun setDataSource(drmInfo: Player2.DrmInfo): Boolean {
        if (!super.setDataSource(drmInfo)) {
            setState(9, Player2.PlaybackError(0, 0))
            return false
        }
        // Each program becomes one MediaMetadata section. Start time 0 and non-positive durations
        // or margins are left out, so the receiver sees those keys only when they carry a value.
        val tracks = drmInfo.programs?.map {
            MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                putString("com.google.android.gms.cast.metadata.TITLE", it.title ?: "")
                putString("com.google.android.gms.cast.metadata.SUBTITLE", it.subtitle ?: "")
                it.uris?.forEach { uriString ->
                    uriString?.let { Uri.parse(it)?.let { uri -> addImage(WebImage(uri)) } }
                }
                it.sectionStartAbsoluteTime?.let { startTime ->
                    if (startTime != 0L)
                        putTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME", startTime)
                }
                if (it.sectionDuration > 0)
                    putTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION", it.sectionDuration)
                if (it.startMarginDuration > 0) {
                    putDouble("com.alrelio.cast.metadata.START_MARGIN_DURATION", it.startMarginDuration.toDouble())
                }
                if (it.userStartMarginOffset > 0) {
                    putDouble("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET", it.userStartMarginOffset.toDouble())
                }
                if (it.endMarginDuration > 0) {
                    putDouble("com.alrelio.cast.metadata.END_MARGIN_DURATION", it.endMarginDuration.toDouble())
                }
                if (it.userEndMarginOffset > 0) {
                    putDouble("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET", it.userEndMarginOffset.toDouble())
                }
                putString("com.alrelio.cast.metadata.LOCATION_PLAYBACK_DISABLED", it.locationPlaybackDisabled.toString())
            }
        }
        val live = drmInfo.streamType == "live"
        val type = if (live) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
        val contentUri = drmInfo.uri
        // Null when the format is missing or has no entry in Player2.contentTypes. That case is
        // rejected just below.
        val contentType = drmInfo.format?.let { Player2.contentTypes[it] }
        if (contentUri.isNullOrBlank() || contentType.isNullOrBlank()) {
            Logger2.d("setDataSource: URI($contentUri) or contentType($contentType) is empty")
            setState(9, Player2.PlaybackError(0, 0))
            return false
        }
        val textTracks = ArrayList<MediaTrack>()
        // Subtitles without an id are skipped without using up a track id. For example, three
        // subtitles whose second lacks an id get ids 10 and 11.
        dataSource?.subtitles?.let { subtitles ->
            // Text track ids start at 10
            var trackId = 10L
            for (subtitle in subtitles) {
                val contentId = subtitle.id ?: continue
                val subtype = if (subtitle.forced) MediaTrack.SUBTYPE_CAPTIONS else MediaTrack.SUBTYPE_SUBTITLES
                textTracks.add(
                    MediaTrack.Builder(trackId, MediaTrack.TYPE_TEXT)
                        .setContentId(contentId)
                        .setContentType(subtitle.type?.let { Player2.subtitleContentTypes[it] })
                        .setLanguage(subtitle.label)
                        .setSubtype(subtype)
                        .build()
                )
                trackId++
            }
        }
        val customData = JSONObject().apply {
            put("useDrmCache", drmInfo.useDrmCache)
            drmInfo.protectionSystem?.let { put("protectionSystem", it) }
            drmInfo.licenseUrl?.let { put("licenseUrl", it) }
            drmInfo.customData?.let { put("customData", it) }
            drmInfo.vuDrmToken?.let { put("vuDrmToken", it) }
            drmInfo.preferredAudioLanguage?.let { put("preferredAudioLanguage", it) }
            drmInfo.preferredSubtitlesLanguage?.let { put("preferredSubtitlesLanguage", it) }
        }
        // A recording uses the first section's metadata for the item itself, falling back to empty
        // metadata when there are no programs. A live item always gets empty metadata.
        val mediaMetadata = if (!live) {
            tracks?.firstOrNull() ?: MediaMetadata()
        } else {
            MediaMetadata()
        }
        val currentTime = if (drmInfo.startPosition == -1L) -1L else drmInfo.startPosition
        val mediaInfo = MediaInfo.Builder(contentUri)
            .setStreamType(type)
            .setContentType(contentType)
            .setMetadata(mediaMetadata)
            .setMediaTracks(textTracks)
            .setTextTrackStyle(captionStyle)
            .setCustomData(customData)
            .build()
        // Every program section is attached to the queue container, including for live streams,
        // where the item metadata stays empty.
        val containerMetadata = MediaQueueContainerMetadata.Builder()
            .setContainerType(MediaQueueContainerMetadata.MEDIA_QUEUE_CONTAINER_TYPE_GENERIC)
            .setSections(tracks)
            .build()
        val queueData = MediaQueueData.Builder()
            .setQueueType(if (live) MediaQueueData.MEDIA_QUEUE_TYPE_LIVE_TV else MediaQueueData.MEDIA_QUEUE_TYPE_MOVIE)
            .setContainerMetadata(containerMetadata)
            .build()
        // autoPlay is read here, so changing it only affects requests built after the change.
        loadRequest = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setQueueData(queueData)
            .setAutoplay(autoPlay)
            .setCurrentTime(currentTime)
            .build()
        setState(2, null)
        return true
    }
    fun setLooping(looping: Boolean) {
    }

    /**
     * setActiveMediaTracks replaces the whole active set, so callers pass both the audio and the
     * text choice. Null entries and the "none" subtitle entry (id -1) are dropped from the ids sent.
     */
    fun updateTracks(tracks: ArrayList<Track?>) {
        // Only the first audio track and the first subtitle track in the list are remembered
        // locally.
        selectedAudioTrack = tracks.filterIsInstance<AudioTrack>().firstOrNull()
        selectedTextTrack = tracks.filterIsInstance<SubtitlesTrack>().firstOrNull()
        runBlocking(Dispatchers.Main.immediate) {
            // Nulls and id -1 are dropped. For example, audio id 2 with the "none" subtitle sends
            // only [2], which leaves no text track active.
            remoteMediaClient.setActiveMediaTracks(tracks.mapNotNull { it?.id }.filter { it != -1L }.toLongArray())
        }
    }

    /**
     * A receiver id found in neither cache leaves a null, which filterIsInstance drops. If nothing
     * matches, both selections become null.
     */
    fun updateSelectedTracks() {
        val trackIds = runBlocking(Dispatchers.Main.immediate) { remoteMediaClient.mediaStatus?.activeTrackIds }
        val tracks: List<Track?>? = trackIds?.map { id ->
            audioTracks.find { it.id == id } ?: subtitleTracks.find { it.id == id }
        }
        selectedAudioTrack = tracks?.filterIsInstance<AudioTrack>()?.firstOrNull()
        selectedTextTrack = tracks?.filterIsInstance<SubtitlesTrack>()?.firstOrNull()
    }

    /**
     * Converts receiver positions into a seek-bar window. Live sections are shifted by their start
     * time in the media, and recordings are trimmed by their margins.
     */
    class PlaybackTimeline(player: AbstractMediaPlayer) : AbstractMediaPlayer.BaseTimeline<PlayerCast>(player) {
        var windowStartMs: Long = 0
        var windowPositionMs: Long = 0
        var windowEndMs: Long = 0
        var windowDurationMs: Long = 0

        override fun update(nowMs: Long) {
            val cast = player ?: return
            val client = cast.remoteMediaClient
            // Outside states 5 and 6 the window collapses to zero, and only the scheduled length
            // from endTimeMs minus startTimeMs is kept.
            if (cast.state != 5 && cast.state != 6) {
                windowStartMs = 0L
                windowPositionMs = 0L
                windowDurationMs = endTimeMs - startTimeMs
                windowEndMs = 0L
                return
            }
            val position = cast.positionMs
            // Live with a section, for example section start 60000, seek range [30000, 200000],
            // section duration 120000 and position 100000. This gives start max(0, -30000) = 0,
            // end min(140000, 120000) = 120000, and position 40000.
            if (cast.isLive()) {
                val seekWindow = cast.liveSeekingWindow
                val sectionDuration = client.mediaInfo?.metadata
                    ?.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION") ?: 0L
                if (sectionDuration > 0L) {
                    val sectionStart = client.mediaInfo?.metadata
                        ?.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA") ?: 0L
                    windowStartMs = Math.max(0L, -sectionStart + seekWindow[0])
                    windowEndMs = Math.min(seekWindow[1] - sectionStart, sectionDuration)
                    windowPositionMs = position - sectionStart
                    windowDurationMs = sectionDuration
                    return
                }
                // Live without a section uses the seekable range itself. For example, range
                // [10000, 70000] and position 50000 give start 0, end 60000, duration 60000 and
                // position 40000.
                val seekEnd = seekWindow[1]
                val seekStart = seekWindow[0]
                val length = seekEnd - seekStart
                windowStartMs = 0L
                windowEndMs = length
                windowPositionMs = position - seekStart
                windowDurationMs = length
                return
            }
            var duration = cast.durationMs
            // A negative duration means the receiver does not know it yet
            val unknownDuration = duration < 0L
            // An unknown duration is replaced by the schedule's duration. The window end is then
            // measured from the user start offset, and the window duration comes from the
            // schedule.
            if (unknownDuration) {
                duration = cast.getScheduledDurationMs()
            }
            if (unknownDuration) {
                windowStartMs = 0L
                windowPositionMs = Math.max(0L, position - userStartMarginOffset)
                windowDurationMs = endTimeMs - startTimeMs
                windowEndMs = Math.max(0L, duration - userStartMarginOffset)
                return
            }
            // Recording with a known duration, for example 3600000 with start margins 60000 and
            // 30000 and end margins 120000 and 0. The larger margin at each end is removed, giving
            // 3600000 - 60000 - 120000 = 3420000, and the end adds the effective margins back.
            windowStartMs = 0L
            windowPositionMs = Math.max(0L, position - userStartMarginOffset)
            windowDurationMs = duration - Math.max(startMarginDuration, userStartMarginOffset) -
                Math.max(endMarginDuration, userEndMarginOffset)
            windowEndMs = getEffectiveStartMargin() + (getEffectiveEndMargin() + windowDurationMs)
        }

        /**
         * Reverses update's shift to turn a seek-bar time into a receiver position. Live adds the
         * section start, so 40000 with section start 60000 becomes 100000. An absolute time passes
         * through unchanged, and any other time adds userStartMarginOffset.
         */
        override fun toStreamPosition(timeMs: Long, absolute: Boolean): Long {
            val cast = player ?: return 0L
            if (cast.isLive()) {
                val sectionStart = cast.remoteMediaClient.mediaInfo?.metadata
                    ?.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA") ?: 0L
                return timeMs + sectionStart
            }
            if (absolute) {
                return timeMs
            }
            return timeMs + userStartMarginOffset
        }

        override fun getStartMs(): Long {
            return windowStartMs
        }

        override fun getPositionMs(): Long {
            return windowPositionMs
        }

        override fun getEndMs(): Long {
            return windowEndMs
        }

        override fun getDurationMs(): Long {
            return windowDurationMs
        }
    }

    companion object {
        private val CAST_STATE_MAPPING = SparseArray<String>().apply {
            put(4, "BUFFERING")
            put(1, "IDLE")
            put(5, "LOADING")
            put(3, "PAUSED")
            put(2, "PLAYING")
            put(0, "UNKNOWN")
        }
        /**
         * Applied to every load through setTextTrackStyle in setDataSource.
         */
        @JvmField val captionStyle = TextTrackStyle().apply {
            edgeType = TextTrackStyle.EDGE_TYPE_OUTLINE                  // Font edge style
            edgeColor = Color.parseColor("#000000")                      // Edge color
            backgroundColor = Color.parseColor("#00FFFFFF")              // Font background color
            foregroundColor = Color.parseColor("#FFFFFF")                // Font text color
        }

        /**
         * Receiver player states without a branch here leave the local state unchanged.
         */
        @JvmStatic fun updatePlayerState(cast: PlayerCast) {
            when (cast.remoteMediaClient.playerState) {
                MediaStatus.PLAYER_STATE_IDLE -> {
                    val duration = cast.lastDurationMs
                    val position = cast.lastPositionMs
                    // Idle within one second of a known end counts as finished. For example,
                    // duration 600000 and position 599500 leave 500 < 1000, giving state 8.
                    // Duration 0 or an earlier stop gives state 7.
                    if (duration > 0L && duration - position < 1000L)
                        cast.setState(8, null)
                    else
                        cast.setState(7, null)
                }
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    cast.setState(5, null)
                    // Buffering-start is reported once per load. Every playing status then reports
                    // 100 percent and re-reads the active tracks.
                    if (!cast.loaded) {
                        cast.loaded = true
                        cast.notifyBufferingStarted(0)
                    }
                    cast.onBufferingUpdate(100)
                    cast.updateSelectedTracks()
                }
                MediaStatus.PLAYER_STATE_PAUSED -> cast.setState(6, null)
                // Buffering reports -1 and does not change the state.
                MediaStatus.PLAYER_STATE_BUFFERING -> cast.onBufferingUpdate(-1)
            }
        }
    }
}
