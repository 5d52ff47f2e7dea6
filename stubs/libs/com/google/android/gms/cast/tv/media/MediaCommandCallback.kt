/*
 * Stand-in for the Google Cast TV receiver SDK's media command callback and its request data
 * (com.google.android.gms.cast.tv.media, play-services-cast-tv), which no registry here serves.
 * A receiver app overrides the commands it handles; each command's task completes when the app's
 * player has carried it out. Only the members the app calls. Task is play-services-tasks' own.
 */
package com.google.android.gms.cast.tv.media

import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

/** The data a sender sends with a command: its custom data. */
open class RequestData(val customData: JSONObject?)

/** A seek command: the position to seek to (null when the sender gave none) and custom data. */
class SeekRequestData(customData: JSONObject?, val currentTime: Long?) : RequestData(customData) {
    fun toJson(): JSONObject = JSONObject().apply {
        currentTime?.let { put("currentTime", it / 1000.0) }
        customData?.let { put("customData", it) }
    }

    companion object {
        /** Reads "currentTime" in seconds, as the receiver protocol sends it, and "customData". */
        fun fromJson(json: JSONObject) = SeekRequestData(
            json.optJSONObject("customData"),
            if (json.has("currentTime")) (json.getDouble("currentTime") * 1000).toLong() else null
        )
    }
}

open class MediaCommandCallback {
    open fun onPause(requestData: RequestData): Task<Void> = unhandled()
    open fun onPlay(requestData: RequestData): Task<Void> = unhandled()
    open fun onSeek(requestData: SeekRequestData): Task<Void> = unhandled()
    open fun onSelectTracks(trackType: Int, tracks: List<MediaTrack>): Task<Void> = unhandled()
    open fun onStop(requestData: RequestData): Task<Void> = unhandled()

    private fun unhandled(): Task<Void> = Tasks.forException(UnsupportedOperationException("command is not handled"))

    companion object {
        /** The seeks handed on to the media session. */
        val forwardedSeeks = ArrayList<SeekRequestData>()

        /** Hands a seek on to the app's media session (the token it gave the media manager), which carries it out. */
        fun forwardSeek(requestData: SeekRequestData): Task<Void> {
            forwardedSeeks.add(requestData)
            val receiver = com.google.android.gms.cast.tv.CastReceiverContext.getInstance()
            val token = receiver.mediaManager.sessionCompatToken
                ?: return Tasks.forException(IllegalStateException("no media session"))
            android.support.v4.media.session.MediaControllerCompat(receiver.context, token)
                .transportControls.seekTo(requestData.currentTime ?: 0L)
            return Tasks.forResult(null)
        }
    }
}
