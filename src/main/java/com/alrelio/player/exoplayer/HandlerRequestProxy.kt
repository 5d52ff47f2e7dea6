package com.alrelio.player.exoplayer

import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.PauseCommandRunnable
import androidx.media3.exoplayer.source.preload.a_2
import androidx.media3.exoplayer.video.u_2
import com.google.android.gms.tasks.Task as k0_2
import com.google.android.gms.tasks.TaskCompletionSource as k_2
import com.google.android.gms.cast.tv.media.MediaCommandCallback as d_2
import com.google.android.gms.cast.tv.media.SeekRequestData as q_2
import com.google.android.gms.cast.tv.media.RequestData as w0_2
import com.google.android.gms.cast.MediaTrack
import app.resources2.TrackSelectionTask

@OptIn(UnstableApi::class)
class HandlerRequestProxy(
    private val handler: Handler,
    private val exoplayer: PlayerExoplayer
) : d_2() {

    override fun onPlay(requestData: w0_2): k0_2<Void> = k_2<Void>().also {
        // The task runs later on the handler's thread, but the result is returned right after
        // posting.
        handler.post(
            a_2(5, exoplayer, it)
        )
    }.task

    /**
     * A null current time is treated the same as 0.
     */
    override fun onSeek(requestData: q_2): k0_2<Void> = d_2.forwardSeek(
        when (requestData.currentTime ?: 0L) {
            // Without a current time, the "interval" of the custom data is used as current time
            0L -> runCatching {
                // A missing custom data or interval throws here, and the request is then passed on
                // unchanged.
                val interval = requestData.customData!!.getDouble("interval")
                q_2.fromJson(
                    requestData.toJson().apply {
                        put("currentTime", interval)
                    }
                )
            }.getOrDefault(requestData)

            else -> requestData
        }
    )

    override fun onSelectTracks(trackType: Int, tracks: List<MediaTrack>): k0_2<Void> = k_2<Void>().also {
        handler.post(
            TrackSelectionTask(tracks, trackType, exoplayer, it)
        )
    }.task

    override fun onStop(requestData: w0_2): k0_2<Void> = k_2<Void>().also {
        handler.post(
            u_2(3, exoplayer, it)
        )
    }.task


    override fun onPause(requestData: w0_2): k0_2<Void> = k_2<Void>().also {
        handler.post(PauseCommandRunnable(1, exoplayer, it))
    }.task
}
