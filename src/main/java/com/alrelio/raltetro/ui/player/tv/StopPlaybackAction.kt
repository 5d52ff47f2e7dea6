/*
 * Zero-argument callback that calls stopPlayback on its fragment every time it runs.
 */
package com.alrelio.raltetro.ui.player.tv

internal class StopPlaybackAction(
    val fragment: PlayerFragment
) : () -> Unit{
    override fun invoke() {
        fragment.stopPlayback()
    }
}
