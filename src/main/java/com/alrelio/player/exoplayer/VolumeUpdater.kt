/*
 * Captures one fixed volume and exposes a suspend lambda that, each time it runs in a coroutine,
 * assigns that volume to the ExoPlayer.
 */
package com.alrelio.player.exoplayer

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

@UnstableApi
class VolumeUpdater(
    private val player: ExoPlayer,
    private val volume: Float,
) {

    val updateVolume: suspend CoroutineScope.() -> Unit = {
        player.volume = volume
    }

}
