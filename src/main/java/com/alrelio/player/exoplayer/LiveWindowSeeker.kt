package com.alrelio.player.exoplayer

import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

@UnstableApi
class LiveWindowSeeker(private val player: ExoPlayer, private val window: Timeline.Window) {

    // Fills the window of the current media item, if there is a timeline
    val seekToLiveWindow: suspend CoroutineScope.() -> Unit = {
        val currentTimeline = player.currentTimeline
        if (!currentTimeline.isEmpty) {
            // Skipped on an empty timeline, which has no window to read; the result overwrites the
            // shared window object.
            currentTimeline.getWindow(player.currentMediaItemIndex, window)
        }
    }

}
