/*
 * Flow collector that reads each value as optional WatchResumeSeriesInfo and shows the controls'
 * overlayKey entry only when that value is non-null.
 */
package com.alrelio.raltetro.ui.player.tv

import app.pelmemex.WatchResumeSeriesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class WatchResumeCollector<T>(
    val fragment: PlayerFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-null value of another type makes this cast throw.
        val info = value as WatchResumeSeriesInfo?

        val controls = fragment.playbackControls
        // With no playback controls the value is dropped.
        if(controls != null) {
            controls.setOverlayVisible(controls.overlayKey, info != null)
        }
    }
}
