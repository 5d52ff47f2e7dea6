package app.common

import androidx.lifecycle.MediatorLiveData
import app.player3.PlaybackViewModel

/**
 * The selected-event source of PlaybackViewModel.combinedState: true only when the controls are
 * visible and nothing blocks them (not locked, no selected event, not paused, not seeking, not
 * fullscreen). kind is the caller's branch number; 1 is this combined controls state.
 */
class SelectedEventDispatch(private val kind: Int, private val result: MediatorLiveData<Boolean>, private val viewModel: PlaybackViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        result.value = viewModel.controlsVisibleState.value!! && !viewModel.lockedState.value!! && value == null && !viewModel.pausedState.value!! && !viewModel.seekingState.value!! && !viewModel.fullscreenState.value!!
    }
}
