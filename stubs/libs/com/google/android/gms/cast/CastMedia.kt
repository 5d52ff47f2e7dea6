/*
 * Stand-in for the Google Cast SDK's media model (com.google.android.gms.cast, play-services-cast),
 * which no registry here serves: the media, track, metadata, queue and request descriptions a sender
 * builds and reads, as plain value holders. Only the members the app calls.
 */
package com.google.android.gms.cast

import android.os.Bundle
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject

class MediaMetadata @JvmOverloads constructor(val mediaType: Int = MEDIA_TYPE_GENERIC) {
    private val values = Bundle()
    val images = ArrayList<WebImage>()

    fun containsKey(key: String) = values.containsKey(key)
    fun keySet(): Set<String> = values.keySet()
    fun putString(key: String, value: String?) = values.putString(key, value)
    fun getString(key: String): String? = values.getString(key)
    fun putInt(key: String, value: Int) = values.putInt(key, value)
    fun getInt(key: String): Int = values.getInt(key)
    fun putDouble(key: String, value: Double) = values.putDouble(key, value)
    fun getDouble(key: String): Double = values.getDouble(key)
    fun putTimeMillis(key: String, value: Long) = values.putLong(key, value)
    fun getTimeMillis(key: String): Long = values.getLong(key)
    /** [putTimeMillis] with the value first, as the app calls it. */
    fun setLong(value: Long, key: String) = putTimeMillis(key, value)
    fun addImage(image: WebImage) { images.add(image) }
    fun hasImages() = images.isNotEmpty()

    companion object {
        const val MEDIA_TYPE_GENERIC = 0
        const val MEDIA_TYPE_MOVIE = 1
    }
}

class MediaTrack private constructor(
    val id: Long, val type: Int, val contentId: String?, val contentType: String?, val name: String?,
    val language: String?, val subtype: Int, val roles: List<String>?
) {
    /**
     * The track type is taken without a check in this stub, where the Cast SDK's builder throws
     * IllegalArgumentException for an invalid type.
     */
    class Builder(private val id: Long, private val type: Int) {
        private var contentId: String? = null
        private var contentType: String? = null
        private var name: String? = null
        private var language: String? = null
        private var subtype = SUBTYPE_NONE
        private var roles: List<String>? = null
        fun setContentId(contentId: String?) = apply { this.contentId = contentId }
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setName(name: String?) = apply { this.name = name }
        fun setLanguage(language: String?) = apply { this.language = language }
        fun setSubtype(subtype: Int) = apply { this.subtype = subtype }
        fun setRoles(roles: List<String>?) = apply { this.roles = roles }
        fun build() = MediaTrack(id, type, contentId, contentType, name, language, subtype, roles)
    }

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_TEXT = 1
        const val TYPE_AUDIO = 2
        const val TYPE_VIDEO = 3
        const val SUBTYPE_NONE = 0
        const val SUBTYPE_SUBTITLES = 1
        const val SUBTYPE_CAPTIONS = 2
        const val SUBTYPE_DESCRIPTIONS = 3
        const val SUBTYPE_CHAPTERS = 4
        const val SUBTYPE_METADATA = 5
    }
}

class TextTrackStyle {
    var edgeType = EDGE_TYPE_NONE
    var edgeColor = 0
    var backgroundColor = 0
    var foregroundColor = 0

    companion object {
        const val EDGE_TYPE_NONE = 0
        const val EDGE_TYPE_OUTLINE = 1
    }
}

class MediaInfo private constructor(
    val contentId: String?, val contentUrl: String?, val streamType: Int, val contentType: String?,
    val metadata: MediaMetadata?, val mediaTracks: List<MediaTrack>?, val textTrackStyle: TextTrackStyle?,
    val customData: JSONObject?
) {
    class Builder(private val contentId: String) {
        private var contentUrl: String? = null
        private var streamType = STREAM_TYPE_NONE
        private var contentType: String? = null
        private var metadata: MediaMetadata? = null
        private var mediaTracks: List<MediaTrack>? = null
        private var textTrackStyle: TextTrackStyle? = null
        private var customData: JSONObject? = null
        fun setContentUrl(contentUrl: String?) = apply { this.contentUrl = contentUrl }
        fun setStreamType(streamType: Int) = apply { this.streamType = streamType }
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setMetadata(metadata: MediaMetadata?) = apply { this.metadata = metadata }
        fun setMediaTracks(mediaTracks: List<MediaTrack>?) = apply { this.mediaTracks = mediaTracks }
        fun setTextTrackStyle(style: TextTrackStyle?) = apply { this.textTrackStyle = style }
        fun setCustomData(customData: JSONObject?) = apply { this.customData = customData }
        fun build() = MediaInfo(contentId, contentUrl, streamType, contentType, metadata, mediaTracks, textTrackStyle, customData)
    }

    companion object {
        const val STREAM_TYPE_NONE = 0
        const val STREAM_TYPE_BUFFERED = 1
        const val STREAM_TYPE_LIVE = 2
    }
}

class MediaQueueContainerMetadata private constructor(val containerType: Int, val sections: List<MediaMetadata>?) {
    class Builder {
        private var containerType = MEDIA_QUEUE_CONTAINER_TYPE_GENERIC
        private var sections: List<MediaMetadata>? = null
        fun setContainerType(containerType: Int) = apply { this.containerType = containerType }
        fun setSections(sections: List<MediaMetadata>?) = apply { this.sections = sections }
        fun build() = MediaQueueContainerMetadata(containerType, sections)
    }

    companion object {
        const val MEDIA_QUEUE_CONTAINER_TYPE_GENERIC = 0
    }
}

class MediaQueueData private constructor(val queueType: Int, val containerMetadata: MediaQueueContainerMetadata?) {
    class Builder {
        private var queueType = MEDIA_QUEUE_TYPE_GENERIC
        private var containerMetadata: MediaQueueContainerMetadata? = null
        fun setQueueType(queueType: Int) = apply { this.queueType = queueType }
        fun setContainerMetadata(metadata: MediaQueueContainerMetadata?) = apply { this.containerMetadata = metadata }
        fun build() = MediaQueueData(queueType, containerMetadata)
    }

    companion object {
        const val MEDIA_QUEUE_TYPE_GENERIC = 0
        const val MEDIA_QUEUE_TYPE_LIVE_TV = 8
        const val MEDIA_QUEUE_TYPE_MOVIE = 9
    }
}

class MediaLoadRequestData private constructor(
    val mediaInfo: MediaInfo?, val queueData: MediaQueueData?, val autoplay: Boolean?, val currentTime: Long,
    val customData: JSONObject?
) {
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var queueData: MediaQueueData? = null
        private var autoplay: Boolean? = true
        private var currentTime = -1L
        private var customData: JSONObject? = null
        fun setMediaInfo(mediaInfo: MediaInfo?) = apply { this.mediaInfo = mediaInfo }
        fun setQueueData(queueData: MediaQueueData?) = apply { this.queueData = queueData }
        fun setAutoplay(autoplay: Boolean?) = apply { this.autoplay = autoplay }
        fun setCurrentTime(currentTime: Long) = apply { this.currentTime = currentTime }
        fun setCustomData(customData: JSONObject?) = apply { this.customData = customData }
        fun build() = MediaLoadRequestData(mediaInfo, queueData, autoplay, currentTime, customData)
    }
}

class MediaSeekOptions private constructor(val position: Long) {
    class Builder {
        private var position = 0L
        fun setPosition(position: Long) = apply { this.position = position }
        fun build() = MediaSeekOptions(position)
    }
}

/** The seekable window of live media, in ms of the media; a moving window follows the live edge. */
class MediaLiveSeekableRange(val startTime: Long, val endTime: Long, val isMovingWindow: Boolean, val isLiveDone: Boolean)

/**
 * The receiver's playback state as the sender last heard it, with its queue: the ids of the queue's
 * items, the current one's and the queue data the load gave.
 */
class MediaStatus(
    val mediaInfo: MediaInfo?, val playerState: Int, val activeTrackIds: LongArray?,
    val queueItemIds: List<Int> = emptyList(), val currentItemId: Int = 0, val queueData: MediaQueueData? = null
) {
    /** The status with another player state or other active tracks, its media and queue kept. */
    fun with(playerState: Int = this.playerState, activeTrackIds: LongArray? = this.activeTrackIds) =
        MediaStatus(mediaInfo, playerState, activeTrackIds, queueItemIds, currentItemId, queueData)

    companion object {
        const val PLAYER_STATE_UNKNOWN = 0
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
        const val PLAYER_STATE_BUFFERING = 4
        const val PLAYER_STATE_LOADING = 5
    }
}

class MediaError(val type: String?, val detailedErrorCode: Int?, val reason: String?) {
    /** The form a receiver answers a request with: the request id and custom data are not kept here. */
    constructor(type: String?, requestId: Long, detailedErrorCode: Int?, reason: String?, customData: org.json.JSONObject?) :
        this(type, detailedErrorCode, reason)
}

class LaunchOptions private constructor(val androidReceiverCompatible: Boolean) {
    class Builder {
        private var androidReceiverCompatible = false
        fun setAndroidReceiverCompatible(compatible: Boolean) = apply { androidReceiverCompatible = compatible }
        fun build() = LaunchOptions(androidReceiverCompatible)
    }
}

/** A receiver device on the network. */
class CastDevice(val deviceId: String, val friendlyName: String?) {
    /** The extras of the device's media route. */
    fun toBundle() = android.os.Bundle().apply {
        putString(EXTRA_DEVICE_ID, deviceId)
        putString(EXTRA_FRIENDLY_NAME, friendlyName)
    }

    companion object {
        private const val EXTRA_DEVICE_ID = "com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID"
        private const val EXTRA_FRIENDLY_NAME = "com.google.android.gms.cast.EXTRA_CAST_DEVICE_NAME"

        /** The Cast device a media route's extras describe, or null for a route of another kind. */
        @JvmStatic
        fun getFromBundle(extras: android.os.Bundle?): CastDevice? {
            val id = extras?.getString(EXTRA_DEVICE_ID) ?: return null
            return CastDevice(id, extras.getString(EXTRA_FRIENDLY_NAME))
        }
    }
}

object Cast {
    /** Receives the messages a receiver sends on a namespace. */
    fun interface MessageReceivedCallback {
        fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String)
    }
}
