/*
 * Stand-in for the Google Cast TV receiver SDK's media session (com.google.android.gms.cast.tv.media,
 * play-services-cast-tv), which no registry here serves: it hands load requests from the intents
 * that start a Cast Connect receiver to the app's load callback, keeps the loaded media and counts
 * the status broadcasts. Only the members the app calls.
 */
package com.google.android.gms.cast.tv.media

import android.content.Intent
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ResumeSessionRequestData(val sessionId: String?)

/** Handles the load and resume requests of senders. */
open class MediaLoadCommandCallback {
    open fun onLoad(senderId: String?, loadRequestData: MediaLoadRequestData): Task<MediaLoadRequestData> =
        Tasks.forException(UnsupportedOperationException("load is not handled"))

    open fun onResumeSession(senderId: String?, resumeSessionRequestData: ResumeSessionRequestData): Task<MediaLoadRequestData> =
        Tasks.forException(UnsupportedOperationException("resume is not handled"))
}

/** Changes to the media status that the next broadcast carries: here, the supported commands. */
class MediaStatusModifier internal constructor() {
    var supportedMediaCommands = 0L
        private set

    fun setMediaCommandSupported(command: Long, supported: Boolean) = apply {
        supportedMediaCommands = if (supported) supportedMediaCommands or command else supportedMediaCommands and command.inv()
    }

    /** The live seekable window the status reports. */
    var mediaStatus: com.google.android.gms.cast.MediaLiveSeekableRange? = null

    /** When the app last brought the status up to date, in ms since the epoch. */
    var lastUpdateTime = 0L

    /** Changes to the item being played; null while nothing is loaded. */
    var currentItem: MediaItemModifier? = null
        internal set
}

/** Changes to the playing item: its start offset in ms and its metadata ([sessionHost]). */
class MediaItemModifier internal constructor(val sessionHost: com.google.android.gms.cast.MediaMetadata?) {
    var startOffset: Long? = null
}

class MediaManager internal constructor() {
    private var loadCallback: MediaLoadCommandCallback? = null

    /** The request of the media being played, as the last load or the app set it. */
    var loadedData: MediaLoadRequestData? = null
        private set
    var playerState = MediaStatus.PLAYER_STATE_IDLE
        private set
    var statusBroadcasts = 0
        private set
    val mediaStatusModifier = MediaStatusModifier()

    fun setMediaLoadCommandCallback(callback: MediaLoadCommandCallback?) { loadCallback = callback }

    /** Takes a load request carried by a Cast Connect intent; false when the intent has none. */
    fun onNewIntent(intent: Intent?): Boolean {
        val request = intent?.takeIf { it.action == ACTION_LOAD }?.let { loadRequestOf(it) } ?: return false
        loadCallback?.onLoad(intent.getStringExtra(EXTRA_SENDER_ID), request)
        return true
    }

    fun setDataFromLoad(data: MediaLoadRequestData) {
        loadedData = data
        mediaStatusModifier.currentItem = data.mediaInfo?.let { MediaItemModifier(it.metadata) }
        playerState = if (data.autoplay == false) MediaStatus.PLAYER_STATE_PAUSED else MediaStatus.PLAYER_STATE_PLAYING
    }

    fun broadcastMediaStatus() { statusBroadcasts++ }

    /** The media session and its status changes, as the app names them. */
    val session: MediaManager get() = this
    val modifier: MediaStatusModifier get() = mediaStatusModifier
    fun sendMediaStatus() = broadcastMediaStatus()

    companion object {
        const val ACTION_LOAD = "com.google.android.gms.cast.tv.action.LOAD"
        const val EXTRA_SENDER_ID = "com.google.android.gms.cast.tv.extra.SENDER_ID"

        /** The request an intent carries: its data URI as the content, its type as content type. */
        private fun loadRequestOf(intent: Intent): MediaLoadRequestData? {
            val uri = intent.dataString ?: return null
            val info = com.google.android.gms.cast.MediaInfo.Builder(uri).setContentType(intent.type).build()
            return MediaLoadRequestData.Builder().setMediaInfo(info).build()
        }
    }
}
