/*
 * Stand-in for the Google Cast SDK's media control (com.google.android.gms.cast.framework.media,
 * play-services-cast-framework), which no registry here serves. RemoteMediaClient keeps the state
 * that a receiver would report (the loaded media, player state, position, active tracks, the queue)
 * and tells its callbacks of each change; no device is reached. As a receiver plays, the position
 * moves on while playing, a buffered stream's length is its manifest's (fetched from the content
 * URL as the receiver loads it; a live stream has none), and progress listeners hear both each period. As a receiver's queue does, a load
 * replaces the queue: the request's media becomes its one item, under an item id that rises from 1
 * across the loads of the session, and the request's queue data is kept. Only the members the app
 * calls.
 */
package com.google.android.gms.cast.framework.media

import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject

class RemoteMediaClient {

    open class Callback {
        open fun onStatusUpdated() {}
        open fun onMetadataUpdated() {}
        open fun onQueueStatusUpdated() {}
        open fun onPreloadStatusUpdated() {}
    }

    fun interface ProgressListener {
        fun onProgressUpdated(progressMs: Long, durationMs: Long)
    }

    interface MediaChannelResult : Result {
        val mediaError: MediaError?
        val customData: JSONObject?
    }

    private val callbacks = ArrayList<Callback>()
    private val progressListeners = ArrayList<ProgressListener>()
    var mediaStatus: MediaStatus? = null
        private set
    val mediaInfo: MediaInfo? get() = mediaStatus?.mediaInfo
    val playerState: Int get() = mediaStatus?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN
    val isPlaying: Boolean get() = playerState == MediaStatus.PLAYER_STATE_PLAYING
    val isLiveStream: Boolean get() = mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE
    /** The length of the buffered media, read from its stream (its DASH manifest) as a receiver does; -1 for live or unknown. */
    var streamDuration = -1L
        private set
    /** The position the receiver last reported, moved on by the time it has played since (as the SDK's estimate). */
    private var reportedPosition = 0L
    private var reportedAt = 0L
    val approximateStreamPosition: Long get() {
        val played = if (isPlaying) android.os.SystemClock.elapsedRealtime() - reportedAt else 0L
        val position = reportedPosition + played
        return if (streamDuration > 0L) position.coerceAtMost(streamDuration) else position
    }
    val approximateLiveSeekableRangeStart: Long get() = 0L
    val approximateLiveSeekableRangeEnd: Long get() = approximateStreamPosition
    var streamVolume = 1.0
        private set
    val isPlayingAd: Boolean get() = false

    fun hasMediaSession() = mediaStatus != null

    fun registerCallback(callback: Callback) { callbacks.add(callback) }
    fun unregisterCallback(callback: Callback) { callbacks.remove(callback) }
    fun addProgressListener(listener: ProgressListener, periodMs: Long): Boolean {
        if (progressListeners.isEmpty()) handler.postDelayed(progressTick, periodMs)
        progressPeriodMs = periodMs
        return progressListeners.add(listener)
    }

    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private var progressPeriodMs = 1000L
    /** While media is playing, the listeners hear its progress each period, as the SDK tells them. */
    private val progressTick = object : Runnable {
        override fun run() {
            if (progressListeners.isEmpty()) return
            if (isPlaying) progressListeners.toList().forEach { it.onProgressUpdated(approximateStreamPosition, streamDuration) }
            handler.postDelayed(this, progressPeriodMs)
        }
    }

    /** Keeps the position as the receiver reports it now. */
    private fun report(position: Long) {
        reportedPosition = position
        reportedAt = android.os.SystemClock.elapsedRealtime()
    }

    /** The receiver loads the stream: a buffered one's length is its DASH manifest's mediaPresentationDuration. */
    private fun readDuration(media: MediaInfo) {
        streamDuration = -1L
        if (media.streamType == MediaInfo.STREAM_TYPE_LIVE) return
        val url = media.contentUrl ?: media.contentId ?: return
        Thread {
            val length = try {
                val manifest = java.net.URL(url).readText()
                Regex("mediaPresentationDuration=\"([^\"]+)\"").find(manifest)?.let { java.time.Duration.parse(it.groupValues[1]).toMillis() }
            } catch (e: Exception) { null }
            if (length != null) handler.post { if (mediaInfo === media) { streamDuration = length; callbacks.toList().forEach { it.onStatusUpdated() } } }
        }.start()
    }
    fun removeProgressListener(listener: ProgressListener) { progressListeners.remove(listener) }

    /** The id the next queue item gets. */
    private var itemIdCounter = 1

    fun load(request: MediaLoadRequestData): PendingResult<MediaChannelResult> {
        val media = request.mediaInfo ?: return result(Status(2100))
        report(request.currentTime.coerceAtLeast(0L))
        readDuration(media)
        val state = if (request.autoplay == false) MediaStatus.PLAYER_STATE_PAUSED else MediaStatus.PLAYER_STATE_PLAYING
        val itemId = itemIdCounter++
        return update(MediaStatus(media, state, null, listOf(itemId), itemId, request.queueData))
    }

    fun play() = approximateStreamPosition.let { report(it); update(withState(MediaStatus.PLAYER_STATE_PLAYING)) }
    fun pause() = approximateStreamPosition.let { report(it); update(withState(MediaStatus.PLAYER_STATE_PAUSED)) }
    fun stop() = approximateStreamPosition.let { report(it); update(withState(MediaStatus.PLAYER_STATE_IDLE)) }

    fun seek(options: MediaSeekOptions): PendingResult<MediaChannelResult> {
        report(options.position)
        progressListeners.toList().forEach { it.onProgressUpdated(options.position, streamDuration) }
        return result(Status.RESULT_SUCCESS)
    }

    fun setStreamVolume(volume: Double): PendingResult<MediaChannelResult> {
        streamVolume = volume
        return result(Status.RESULT_SUCCESS)
    }

    fun setActiveMediaTracks(trackIds: LongArray): PendingResult<MediaChannelResult> {
        val status = mediaStatus ?: return result(Status(2100))
        return update(status.with(activeTrackIds = trackIds))
    }

    private fun withState(state: Int) = mediaStatus?.with(playerState = state)

    /** Applies a new status and tells the callbacks; without loaded media the request fails. */
    private fun update(status: MediaStatus?): PendingResult<MediaChannelResult> {
        if (status == null) return result(Status(2100))
        mediaStatus = status
        callbacks.toList().forEach { it.onStatusUpdated() }
        return result(Status.RESULT_SUCCESS)
    }

    private fun result(status: Status): PendingResult<MediaChannelResult> =
        PendingResults.immediatePendingResult(object : MediaChannelResult {
            override fun getStatus() = status
            override val mediaError: MediaError? = null
            override val customData: JSONObject? = null
        })
}

class ImageHints(val type: Int, val widthInPixels: Int, val heightInPixels: Int)

/** Picks the image of a media item that a notification or controller shows. */
abstract class ImagePicker {
    open fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? =
        mediaMetadata?.images?.firstOrNull()
}

class NotificationOptions private constructor(val targetActivityClassName: String?) {
    class Builder {
        private var targetActivityClassName: String? = null
        fun setTargetActivityClassName(name: String?) = apply { targetActivityClassName = name }
        fun build() = NotificationOptions(targetActivityClassName)
    }
}

class CastMediaOptions private constructor(
    val imagePicker: ImagePicker?, val expandedControllerActivityClassName: String?, val notificationOptions: NotificationOptions?
) {
    class Builder {
        private var imagePicker: ImagePicker? = null
        private var expandedControllerActivityClassName: String? = null
        private var notificationOptions: NotificationOptions? = null
        fun setImagePicker(picker: ImagePicker?) = apply { imagePicker = picker }
        fun setExpandedControllerActivityClassName(name: String?) = apply { expandedControllerActivityClassName = name }
        fun setNotificationOptions(options: NotificationOptions?) = apply { notificationOptions = options }
        fun build() = CastMediaOptions(imagePicker, expandedControllerActivityClassName, notificationOptions)
    }
}
