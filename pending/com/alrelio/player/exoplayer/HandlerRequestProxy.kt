package com.alrelio.player.exoplayer

import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.g_2
import androidx.media3.exoplayer.source.preload.a_2
import androidx.media3.exoplayer.video.u_2
import app.di.k0_2
import app.di.k_2
import cast.queue.d_2
import cast.queue.q_2
import cast.queue.w0_2
import app.resources2.TrackSelectionTask

@OptIn(UnstableApi::class)
class HandlerRequestProxy(
    private val handler: Handler,
    private val exoplayer: PlayerExoplayer
) : d_2() {

    override fun b(requestData: w0_2): k0_2<Void> = k_2<Void>().also {
        // The task runs later on the handler's thread, but the result is returned right after
        // posting.
        handler.post(
            a_2(5, exoplayer, it)
        )
    }.a

    /**
     * A null current time is treated the same as 0.
     */
    override fun c(requestData: q_2): k0_2<Void> = d_2.f(
        when (requestData.d ?: 0L) {
            // Without a current time, the "interval" of the custom data is used as current time
            0L -> runCatching {
                // A missing custom data or interval throws here, and the request is then passed on
                // unchanged.
                val interval = requestData.b.b!!.getDouble("interval")
                q_2.M(
                    requestData.N().apply {
                        put("currentTime", interval)
                    }
                )
            }.getOrDefault(requestData)

            else -> requestData
        }
    )

    override fun d(trackType: Int, tracks: List<String>): k0_2<Void> = k_2<Void>().also {
        handler.post(
            TrackSelectionTask(tracks, trackType, exoplayer, it)
        )
    }.a

    override fun e(requestData: w0_2): k0_2<Void> = k_2<Void>().also {
        handler.post(
            u_2(3, exoplayer, it)
        )
    }.a


    override fun a(requestData: w0_2): k0_2<Void> = k_2<Void>().also {
        handler.post(g_2(1, exoplayer, it))
    }.a
}
