/*
 * Collects resume-series info and shows the next episode button in the player controls only when a
 * value is present. The binding is notified only when that visibility actually changes, and
 * nothing happens while the controls or their player data are missing.
 */
package com.alrelio.raltetro.ui.player

import app.pelmemex.WatchResumeSeriesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ControlsStateCollector<T>(private val activity: PlayerActivity2) :
    FlowCollector<WatchResumeSeriesInfo?> {
    override suspend fun emit(value: WatchResumeSeriesInfo?) {
        val data = value
        val hasEpisode = data != null
        val view = activity.controlsView
        val viewModel = view?.viewModel ?: return
        val playerData = viewModel.playerData ?: return
        // Comparing first avoids a binding refresh when the same state arrives again.
        val changed = hasEpisode != playerData.showNextEpisodeButton
        if (changed) {
            playerData.showNextEpisodeButton = hasEpisode
            // 33 is the data binding id of the next episode button state
            playerData.notifyPropertyChanged(33)
        }
    }
}
