package com.alrelio.player.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.resources2.ExoDrmSessionProvider
import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2
import com.alrelio.player.common.ReportingInterceptor
import com.alrelio.player.common.SubtitlesTrack
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.OkHttpClient

/**
 * The app's main player, over media3's ExoPlayer. It maps ExoPlayer's states and errors to the
 * Player2 states, plays the item's stream with its Widevine or PlayReady licence (through
 * [ExoDrmSessionProvider], which may reuse a cached offline licence) and its external subtitles.
 */
@UnstableApi
class PlayerExoplayer(private val appContext: Context) : AbstractMediaPlayer() {

    /** The ExoPlayer, made on the first prepare and dropped on release. */
    var player: ExoPlayer? = null
        private set
    private var config = Player2.StreamConfig()
    private var clientBuilder: OkHttpClient.Builder? = null
    private var mediaItem: MediaItem? = null
    private var surface: SurfaceHolder? = null
    private val progress = ExoProgressHelper(this)

    private val exoListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = syncState()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = syncState()

        override fun onPlayerError(error: PlaybackException) {
            updateState(9, Player2.PlaybackError(1, error.errorCode))
        }

        override fun onTracksChanged(tracks: Tracks) {
            listeners.forEach { it.onPlayerChanged(this@PlayerExoplayer) }
        }

        override fun onTimelineChanged(timeline: androidx.media3.common.Timeline, reason: Int) {
            streamLength = if (timeline.isEmpty) 0L else maxOf(0L, timeline.getPeriod(0, androidx.media3.common.Timeline.Period()).durationMs)
            listeners.forEach { it.onTimelineChanged(reason) }
        }

        override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
            listeners.forEach { it.onDurationChanged(videoSize.width, videoSize.height) }
        }
    }

    /** Player2 state of the ExoPlayer's playback state and play-when-ready flag. */
    private fun syncState() {
        val exo = player ?: return
        if (state == 9 || state == 7) return
        when (exo.playbackState) {
            Player.STATE_BUFFERING -> updateState(3, null)
            Player.STATE_READY -> {
                updateState(if (exo.playWhenReady) 5 else if (state == 5) 6 else 4, null)
                // Its buffer is full: the controls' spinner goes, and a live item's distance from its live edge is taken.
                notifyBufferingUpdate(100)
            }
            Player.STATE_ENDED -> updateState(8, null)
        }
    }

    override fun attach(context: Context, config: Player2.StreamConfig, cb: OkHttpClient.Builder?, preferHardwareDecoder: Boolean) {
        super.attach(context, config, cb, preferHardwareDecoder)
        this.config = config
        this.clientBuilder = cb
    }

    override fun createView(context: Context): View = SurfaceView(context)

    override val surfaceHolder: SurfaceHolder?
        get() = (view as? SurfaceView)?.holder

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder
        player?.setVideoSurfaceHolder(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (surface === holder) surface = null
        player?.clearVideoSurfaceHolder(holder)
    }

    /** Manifests, segments and licences load over OkHttp when a client is given, else over HTTP. */
    private fun httpDataSourceFactory(): HttpDataSource.Factory {
        val builder = clientBuilder
        return if (builder != null) {
            builder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            if (builder.interceptors().none { it is ReportingInterceptor }) builder.addInterceptor(ReportingInterceptor(httpListeners))
            OkHttpDataSource.Factory(builder.build()).setUserAgent(uri)
        } else {
            DefaultHttpDataSource.Factory()
                .setUserAgent(uri)
                .setConnectTimeoutMs(config.connectTimeout.toInt())
                .setReadTimeoutMs(config.readTimeout.toInt())
                .setAllowCrossProtocolRedirects(true)
        }
    }

    private fun createPlayer(): ExoPlayer {
        val httpFactory = httpDataSourceFactory()
        val mediaSourceFactory = DefaultMediaSourceFactory(appContext)
            .setDataSourceFactory(httpFactory)
            .setDrmSessionManagerProvider(ExoDrmSessionProvider(appContext, config.drmCache, httpFactory, ""))
        return ExoPlayer.Builder(appContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(appContext).also { bandwidthMeter = it })
            .build().also { exo ->
                exo.addListener(exoListener)
                exo.addAnalyticsListener(bufferCounters)
                exo.volume = volume2
                surface?.let { exo.setVideoSurfaceHolder(it) }
            }
    }

    /**
     * Builds the media item: its stream, its DRM (licence URL, scheme from the item's DRM type,
     * the VUDRM token as a request header) and its external subtitles.
     */
    override fun setDataSource(drmInfo: Player2.DrmInfo): Boolean {
        if (!super.setDataSource(drmInfo)) {
            updateState(9, Player2.PlaybackError(0, 0))
            return false
        }
        val builder = MediaItem.Builder()
            .setUri(drmInfo.uri)
            .setMediaId(drmInfo.feedItemId ?: drmInfo.uri!!)
            .setMediaMetadata(MediaMetadata.Builder().setExtras(Bundle().apply { putString("type", drmInfo.type) }).build())
        val licenseUrl = drmInfo.licenseUrl
        if (!licenseUrl.isNullOrEmpty()) {
            val scheme = if (drmInfo.drmType == "playready") C.PLAYREADY_UUID else C.WIDEVINE_UUID
            val headers = drmInfo.drmHeaders + (drmInfo.drmToken?.let { mapOf("X-VUDRM-TOKEN" to it) } ?: emptyMap())
            builder.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(scheme)
                    .setLicenseUri(licenseUrl)
                    .setLicenseRequestHeaders(headers)
                    .build()
            )
            builder.setRequestMetadata(MediaItem.RequestMetadata.Builder()
                .setExtras(Bundle().apply { putBoolean("KEY_REQUEST_USE_CACHE", config.drmCache) }).build())
        }
        builder.setSubtitleConfigurations(drmInfo.subtitles.mapNotNull { track ->
            val url = track.url ?: return@mapNotNull null
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
                .setMimeType(when (track.type) { 6 -> MimeTypes.APPLICATION_TTML; 7 -> MimeTypes.APPLICATION_SUBRIP; else -> MimeTypes.TEXT_VTT })
                .setLanguage(track.language)
                .setRoleFlags(if (track.captions) C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND else 0)
                .build()
        })
        mediaItem = builder.build()
        updateState(1, null)
        return true
    }

    /** The media item of the current data source, as handed to ExoPlayer. */
    val currentExoMediaItem: MediaItem?
        get() = mediaItem

    override fun prepare() {
        val item = mediaItem ?: return
        val exo = player ?: createPlayer().also { player = it }
        updateState(2, null)
        exo.setMediaItem(item, currentMediaItem?.startPosition?.takeIf { it > 0 } ?: C.TIME_UNSET)
        exo.prepare()
    }

    override fun play() {
        val exo = player ?: return
        if (state == 7 || state == 8 || state == 9) updateState(4, null)
        if (exo.playbackState == Player.STATE_IDLE) exo.prepare()
        else if (exo.playbackState == Player.STATE_ENDED) exo.seekToDefaultPosition()
        exo.playWhenReady = true
        syncState()
    }

    override fun pause() {
        player?.playWhenReady = false
        if (state == 5) updateState(6, null)
    }

    override fun stop() {
        player?.stop()
        updateState(7, null)
    }

    override fun release() {
        player?.removeListener(exoListener)
        player?.release()
        player = null
        currentMediaItem = null // its item goes with it: a stream refused next never reaches setDataSource, so its controls showed this one's LIVE
        updateState(0, null)
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    private var volume2 = 1f

    override fun setVolume(volume: Float) {
        volume2 = volume
        player?.volume = volume
    }

    override fun isPlaying(): Boolean = player?.isPlaying ?: false

    // ExoPlayer answers on its own thread only: other threads (the live guide's timer, the data collection's samples) get what it last answered there.
    private var lastPosition = 0L
    private var lastDuration = 0L
    private var streamLength = 0L // the length the stream's manifest gives where its timeline lists no segment (an item a sender cast)
    private var lastSeekable = false

    override fun getCurrentPosition(): Long = player?.let { exo ->
        if (exo.applicationLooper.isCurrentThread) exo.currentPosition.also { lastPosition = it } else lastPosition } ?: 0L

    override fun getDuration(): Long = player?.let { exo ->
        if (exo.applicationLooper.isCurrentThread) (exo.duration.takeIf { it != C.TIME_UNSET } ?: 0L).also { lastDuration = it } else lastDuration }
        ?.takeIf { it > 0L } ?: currentMediaItem?.duration?.takeIf { it > 0L } ?: streamLength.takeIf { !isLive() } ?: 0L // a stream that gives no length has its item's, else its manifest's

    override val seekPoints: LongArray
        get() = longArrayOf(0L, getDuration())

    override val isSeekable: Boolean
        get() = player?.let { exo ->
            if (exo.applicationLooper.isCurrentThread) exo.isCurrentMediaItemSeekable.also { lastSeekable = it } else lastSeekable } ?: false

    /**
     * A live programme played from its start (a start-over) is live up to now: its live position is the time since its
     * start, its live edge the time left to its end back from the stream's end.
     */
    override val liveEdgePosition: Long
        get() = if (isLive()) currentMediaItem?.endTime?.let { maxOf(0L, it - System.currentTimeMillis()) } ?: getDuration() else 0L

    override fun getLivePosition(): Long =
        currentMediaItem?.startTime?.takeIf { isLive() }?.let { System.currentTimeMillis() - it } ?: super.getLivePosition()

    override fun progressHelper(): Player2.ProgressHelper = progress

    /** It plays protected streams, so PlayerSwitcher hands it the items with a licence. */
    override fun anyIsLive(): Boolean = true

    override fun getAudioTracks(): List<AudioTrack> = tracksOf(C.TRACK_TYPE_AUDIO) { group, i, format ->
        AudioTrack(trackId(group, i), format.label ?: "", format.language ?: "",
            audioDescription = format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0,
            dolby = format.sampleMimeType == MimeTypes.AUDIO_AC3 || format.sampleMimeType == MimeTypes.AUDIO_E_AC3,
            role = format.roleFlags)
    }

    override fun getSubtitleTracks(): List<SubtitlesTrack> = tracksOf(C.TRACK_TYPE_TEXT) { group, i, format ->
        SubtitlesTrack(trackId(group, i), format.label ?: "", format.language ?: "",
            subType = if (format.roleFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND != 0) 1 else 0)
    }

    override fun getSelectedAudioTrack(): AudioTrack? = selectedId(C.TRACK_TYPE_AUDIO)?.let { id -> getAudioTracks().find { it.id == id } }

    override fun getSelectedSubtitleTrack(): SubtitlesTrack? = selectedId(C.TRACK_TYPE_TEXT)?.let { id -> getSubtitleTracks().find { it.id == id } }

    override fun selectAudioTrack(track: AudioTrack) = selectTrack(C.TRACK_TYPE_AUDIO, track.id)

    /** A track with no language and no name stands for "no subtitles": text is switched off. */
    override fun selectSubtitlesTrack(track: SubtitlesTrack) {
        val exo = player ?: return
        if (track.language.isEmpty() && track.name.isEmpty()) {
            exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
        } else {
            selectTrack(C.TRACK_TYPE_TEXT, track.id)
        }
    }

    private fun trackId(group: Int, index: Int): Long = (group.toLong() shl 16) or index.toLong()

    private fun <T> tracksOf(type: Int, make: (Int, Int, androidx.media3.common.Format) -> T): List<T> {
        val groups = player?.currentTracks?.groups ?: return emptyList()
        return groups.withIndex().filter { it.value.type == type }.flatMap { (g, group) ->
            (0 until group.length).filter { group.isTrackSupported(it) }.map { make(g, it, group.getTrackFormat(it)) }
        }
    }

    private fun selectedId(type: Int): Long? {
        val groups = player?.currentTracks?.groups ?: return null
        groups.forEachIndexed { g, group ->
            if (group.type == type) for (i in 0 until group.length) if (group.isTrackSelected(i)) return trackId(g, i)
        }
        return null
    }

    private fun selectTrack(type: Int, id: Long) {
        val exo = player ?: return
        val group = exo.currentTracks.groups.getOrNull((id shr 16).toInt()) ?: return
        if (group.type != type) return
        exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(type, false)
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, (id and 0xFFFF).toInt()))
            .build()
    }

    /**
     * How far ahead of the playing position audio and video are loaded, in µs, from the end time of
     * each completed load of that track type (muxed loads count for both). The debug view charts it.
     */
    class BufferCounters : AnalyticsListener {
        val audio = AtomicLong()
        val video = AtomicLong()

        override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            if (mediaLoadData.mediaEndTimeMs == C.TIME_UNSET) return
            val aheadUs = maxOf(0L, mediaLoadData.mediaEndTimeMs - eventTime.currentPlaybackPositionMs) * 1000L
            when (mediaLoadData.trackType) {
                C.TRACK_TYPE_AUDIO -> audio.set(aheadUs)
                C.TRACK_TYPE_VIDEO -> video.set(aheadUs)
                C.TRACK_TYPE_DEFAULT -> { audio.set(aheadUs); video.set(aheadUs) }
            }
        }
    }

    val bufferCounters = BufferCounters()

    /** The HTTP engine of the configured backend that DASH segments load through. */
    val httpEngine: Player2.StreamConfig.HttpBackend
        get() = config.httpBackend

    /** Told of every DASH segment transfer besides the player's own listeners; none by default. */
    var eventListener: androidx.media3.datasource.TransferListener? = null

    /** The stream type of the item that plays (C.CONTENT_TYPE_DASH, HLS, ...), from its URI; C.CONTENT_TYPE_OTHER without one. */
    val contentType: Int
        get() = mediaItem?.localConfiguration?.uri?.let { androidx.media3.common.util.Util.inferContentType(it) } ?: C.CONTENT_TYPE_OTHER

    /** Whether the adaptive selection may drop quality again after an upshift. */
    val dropEnabled: Boolean get() = !config.disableDropAfterUpshift

    /** Whether licences may come from the offline licence cache. */
    val drmCached: Boolean get() = config.drmCache

    /** The DRM of what plays, as the debug view shows it. */
    class DrmSummary(val description: String?)

    /** The DRM of the item that plays (its scheme and licence server); null for a clear stream. */
    val drmInfo: DrmSummary?
        get() = currentMediaItem?.takeIf { !it.licenseUrl.isNullOrEmpty() }?.let { DrmSummary("${it.drmType ?: "widevine"} ${it.licenseUrl}") }

    val parallelMode: Boolean get() = config.enableParallelChunkLoading
    val forceHttp11: Boolean get() = config.forceHttp1
    val httpBackend: Player2.StreamConfig.HttpBackend get() = config.httpBackend

    companion object {
        /** The bandwidth meter of the players made, whose estimate the debug view shows. */
        var bandwidthMeter: BandwidthMeter? = null

        /** The engine of the CRONET backend; set by whoever provides Cronet (none here). */
        var cronetEngine: org.chromium.net.CronetEngine? = null
    }

    /** Positions of the ExoPlayer, refreshed from it each time they are read. */
    class ExoProgressHelper(player: PlayerExoplayer) : BasePlaybackHelper<PlayerExoplayer>(player) {
        /**
         * The programme on air of the live channel that plays, as the controls' live guide hands it on: a live stream's
         * positions then count from its start (the controls show the played point's time of day and its end) over its length.
         */
        var programme: Player2.DrmInfo.EpgEntry? = null

        fun refresh() {
            // No stream plays (a channel refused after another played): no figures, not those of the programme played before.
            val exo = player?.player ?: return setPositions(0L, 0L, 0L, 0L, 0L, 0L)
            val onAir = programme?.takeIf { player!!.isLive() && it.startMillis != null && it.durationMillis > 0 }
            // The time of day at the stream's start: a start-over's programme start, else a live stream's end counted back from now.
            val streamStart = player!!.currentMediaItem?.startTime ?: (System.currentTimeMillis() - maxOf(0L, player!!.getDuration() - exo.currentPosition) - exo.currentPosition)
            val shift = onAir?.let { streamStart - it.startMillis!! } ?: 0L
            setPositions(onAir?.startMillis ?: 0L, exo.currentPosition + shift, onAir?.durationMillis ?: player!!.getDuration(),
                0L, exo.bufferedPosition + shift, exo.currentPosition + shift)
        }

        override fun requestPosition(position: Long) = refresh()

        override fun getDurationLeft(): Long {
            refresh()
            return super.getDurationLeft()
        }

        override fun getBufferedLength(): Long {
            refresh()
            return super.getBufferedLength()
        }

        /** From the start, a position is a player position; else it counts back from the end. */
        override fun seekPositionFor(position: Long, fromStart: Boolean): Long {
            refresh()
            if (!fromStart && startTime != 0L) return player!!.player!!.currentPosition + position - this.position // a position in the programme on air
            return if (fromStart) position else maxOf(0L, duration - position)
        }
    }

    /** The track lists and choices under the names a Cast track request uses; save is whether the choice is kept as a preference, which this player does not keep. */
    fun subtitleTracks() = getSubtitleTracks()
    fun audioTracks() = getAudioTracks()
    fun selectSubtitlesTrack(track: SubtitlesTrack, save: Boolean) = selectSubtitlesTrack(track)
    fun selectAudioTrack(track: AudioTrack, save: Boolean) = selectAudioTrack(track)

    /** The length of what plays, in ms, as the seek thumbnails read it. */
    fun durationMs(): Long = getDuration()

    /** A media source factory set up as the player's own (same HTTP and DRM), for a second player of the same item; null before the player exists. */
    val mediaSourceFactory: androidx.media3.exoplayer.source.MediaSource.Factory?
        get() = player?.let {
            val httpFactory = httpDataSourceFactory()
            DefaultMediaSourceFactory(appContext).setDataSourceFactory(httpFactory)
                .setDrmSessionManagerProvider(ExoDrmSessionProvider(appContext, config.drmCache, httpFactory, ""))
        }

    /** The player's playback thread, as a handler on its looper, for a second player to share it. */
    val playbackThread: android.os.Handler? get() = player?.let { android.os.Handler(it.playbackLooper) }
}
