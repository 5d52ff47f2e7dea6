/*
 * Stand-in for the Google Cast TV receiver SDK's media session (com.google.android.gms.cast.tv.media,
 * play-services-cast-tv), which no registry here serves: it hands load requests from the intents
 * that start a Cast Connect receiver to the app's load callback, and the media commands a sender
 * sends to the app's command callback, keeps the loaded media and the app's media session, and
 * counts the status broadcasts. Only the members the app calls, and the host's hand-in of commands.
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
    private var commandCallback: MediaCommandCallback? = null

    /** The app's media session, which carries out the commands the command callback forwards. */
    var sessionCompatToken: android.support.v4.media.session.MediaSessionCompat.Token? = null
        private set

    fun setMediaCommandCallback(callback: MediaCommandCallback?) { commandCallback = callback }

    fun setSessionCompatToken(token: android.support.v4.media.session.MediaSessionCompat.Token?) { sessionCompatToken = token }

    /**
     * A sender's media command as Google Play services hands it in: PLAY, PAUSE, STOP, SEEK
     * ({"currentTime": seconds}) or EDIT_TRACKS_INFO ({"activeTrackIds": [...]}, the loaded media's
     * tracks, of the type of the first); the task of the app's callback, or null without one.
     */
    fun onMediaCommand(type: String, data: org.json.JSONObject): Task<Void>? {
        val callback = commandCallback ?: return null
        val request = RequestData(data.optJSONObject("customData"))
        return when (type) {
            "PLAY" -> callback.onPlay(request)
            "PAUSE" -> callback.onPause(request)
            "STOP" -> callback.onStop(request)
            "SEEK" -> callback.onSeek(SeekRequestData.fromJson(data))
            "EDIT_TRACKS_INFO" -> {
                val ids = data.optJSONArray("activeTrackIds")
                val tracks = loadedData?.mediaInfo?.mediaTracks.orEmpty()
                    .filter { t -> (0 until (ids?.length() ?: 0)).any { ids!!.getLong(it) == t.id } }
                callback.onSelectTracks(tracks.firstOrNull()?.type ?: com.google.android.gms.cast.MediaTrack.TYPE_UNKNOWN, tracks)
            }
            else -> Tasks.forException(UnsupportedOperationException("unknown command $type"))
        }
    }

    /** The request of the media being played, as the last load or the app set it. */
    var loadedData: MediaLoadRequestData? = null
        private set
    var playerState = MediaStatus.PLAYER_STATE_IDLE
        private set
    var statusBroadcasts = 0
        private set
    val mediaStatusModifier = MediaStatusModifier()

    fun setMediaLoadCommandCallback(callback: MediaLoadCommandCallback?) { loadCallback = callback }

    /**
     * Takes a load request carried by a Cast Connect intent; false when the intent has none. The request is taken once: the
     * receiver activity hands its intent on each start (as the SDK's guide has it, in onStart), which loads nothing again.
     */
    fun onNewIntent(intent: Intent?): Boolean {
        val request = intent?.takeIf { it.action == ACTION_LOAD }?.let { loadRequestOf(it) } ?: return false
        intent.removeExtra("loadRequest")
        val sender = intent.getStringExtra(EXTRA_SENDER_ID) // connected before it loads, as Google Play services hands its load on
        sender?.let { com.google.android.gms.cast.tv.CastReceiverContext.getInstance().onSenderConnected(it) }
        loadCallback?.onLoad(sender, request)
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

        /**
         * The request an intent carries in its extra "loadRequest": the receiver protocol's LOAD as JSON, as the sender
         * sent it (media: contentId, contentUrl, streamType, contentType, metadata, tracks, customData; queueData with
         * its type and container sections; autoplay; currentTime and metadata times in seconds).
         */
        private fun loadRequestOf(intent: Intent): MediaLoadRequestData? {
            val json = intent.getStringExtra("loadRequest")?.let { org.json.JSONObject(it) } ?: return null
            val media = json.getJSONObject("media")
            val info = com.google.android.gms.cast.MediaInfo.Builder(media.getString("contentId"))
                .setContentUrl(media.optString("contentUrl").ifEmpty { null }).setContentType(media.optString("contentType").ifEmpty { null })
                .setStreamType(listOf("NONE", "BUFFERED", "LIVE").indexOf(media.optString("streamType")).coerceAtLeast(0))
                .setMetadata(media.optJSONObject("metadata")?.let { metadataOf(it) })
                .setMediaTracks(media.optJSONArray("tracks")?.let { tracksOf(it) }).setCustomData(media.optJSONObject("customData")).build()
            val queue = json.optJSONObject("queueData")?.let { q ->
                val sections = q.optJSONObject("containerMetadata")?.optJSONArray("sections")
                com.google.android.gms.cast.MediaQueueData.Builder().setQueueType(queueTypes[q.optString("queueType")] ?: 0)
                    .setContainerMetadata(com.google.android.gms.cast.MediaQueueContainerMetadata.Builder()
                        .setSections(sections?.let { s -> (0 until s.length()).map { metadataOf(s.getJSONObject(it)) } }).build()).build()
            }
            return MediaLoadRequestData.Builder().setMediaInfo(info).setQueueData(queue).setAutoplay(json.optBoolean("autoplay", true))
                .setCurrentTime(if (json.has("currentTime")) (json.getDouble("currentTime") * 1000).toLong() else -1L)
                .setCustomData(json.optJSONObject("customData")).build()
        }

        private val queueTypes = mapOf("GENERIC" to 0, "LIVE_TV" to 8, "MOVIE" to 9)
        private val metadataKeys = mapOf("title" to "TITLE", "subtitle" to "SUBTITLE",
            "sectionStartAbsoluteTime" to "SECTION_START_ABSOLUTE_TIME", "sectionDuration" to "SECTION_DURATION")

        /** Metadata in the protocol's form: its known fields by their short names, times in seconds; others under their own key. */
        private fun metadataOf(json: org.json.JSONObject) =
            com.google.android.gms.cast.MediaMetadata(json.optInt("metadataType")).apply {
                for (key in json.keys()) {
                    val name = metadataKeys[key]?.let { "com.google.android.gms.cast.metadata.$it" } ?: key
                    when {
                        key == "metadataType" -> {}
                        key.startsWith("section") -> putTimeMillis(name, (json.getDouble(key) * 1000).toLong())
                        json.get(key) is String -> putString(name, json.getString(key))
                        else -> putDouble(name, json.getDouble(key))
                    }
                }
            }

        private val trackTypes = listOf("UNKNOWN", "TEXT", "AUDIO", "VIDEO")
        private val textSubtypes = listOf("NONE", "SUBTITLES", "CAPTIONS", "DESCRIPTIONS", "CHAPTERS", "METADATA")

        private fun tracksOf(json: org.json.JSONArray) = (0 until json.length()).map { i ->
            val track = json.getJSONObject(i)
            com.google.android.gms.cast.MediaTrack.Builder(track.getLong("trackId"), trackTypes.indexOf(track.optString("type")).coerceAtLeast(0))
                .setName(track.optString("name").ifEmpty { null }).setLanguage(track.optString("language").ifEmpty { null })
                .setContentId(track.optString("trackContentId").ifEmpty { null })
                .setContentType(track.optString("trackContentType").ifEmpty { null })
                .setSubtype(textSubtypes.indexOf(track.optString("subtype")).coerceAtLeast(0)).build()
        }
    }
}
