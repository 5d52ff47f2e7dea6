/*
 * Answers Cast receiver media commands for the player by posting play, stop, pause and track
 * selection work to a Handler. Each of these returns the task of a TaskCompletionSource that is
 * handed only to the posted runnable, so the task completes when that runnable sets a result. Seek
 * requests are not posted; they go to forwardSeek, after an optional rewrite of the current time.
 */
package com.alrelio.player.exoplayer

import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.PauseCommandRunnable
import androidx.media3.exoplayer.source.preload.a_2
import androidx.media3.exoplayer.video.u_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.cast.tv.media.MediaCommandCallback
import com.google.android.gms.cast.tv.media.SeekRequestData
import com.google.android.gms.cast.tv.media.RequestData
import com.google.android.gms.cast.MediaTrack
import app.resources2.TrackSelectionTask

@OptIn(UnstableApi::class)
class HandlerRequestProxy(
    private val handler: Handler,
    private val exoplayer: PlayerExoplayer
) : MediaCommandCallback() {

    override fun onPlay(requestData: RequestData): Task<Void> = TaskCompletionSource<Void>().also {
        handler.post(
            a_2(5, exoplayer, it)
        )
    }.task

    /**
     * A null currentTime and an explicit 0 both take the rewrite branch, e.g. customData
     * {"interval": 12.5} yields a request whose JSON currentTime is 12.5.
     */
    override fun onSeek(requestData: SeekRequestData): Task<Void> = MediaCommandCallback.forwardSeek(
        when (requestData.currentTime ?: 0L) {
            // Without a current time, the "interval" of the custom data is used as current time
            0L -> runCatching {
                // A missing customData, a missing interval key or a failed parse throws inside
                // runCatching, so the unchanged request is forwarded.
                val interval = requestData.customData!!.getDouble("interval")
                SeekRequestData.fromJson(
                    requestData.toJson().apply {
                        put("currentTime", interval)
                    }
                )
            }.getOrDefault(requestData)

            else -> requestData
        }
    )

    override fun onSelectTracks(trackType: Int, tracks: List<MediaTrack>): Task<Void> = TaskCompletionSource<Void>().also {
        handler.post(
            TrackSelectionTask(tracks, trackType, exoplayer, it)
        )
    }.task

    override fun onStop(requestData: RequestData): Task<Void> = TaskCompletionSource<Void>().also {
        handler.post(
            u_2(3, exoplayer, it)
        )
    }.task


    override fun onPause(requestData: RequestData): Task<Void> = TaskCompletionSource<Void>().also {
        handler.post(PauseCommandRunnable(1, exoplayer, it))
    }.task
}
