package app.player3

import androidx.lifecycle.MediatorLiveData

/**
 * The seeking source of PlaybackViewModel.combinedState: true only when the controls are visible
 * and nothing blocks them (not locked, no selected event, not paused, not seeking, not fullscreen).
 * kind is the caller's branch number; 1 is this combined controls state.
 */
internal class SeekingStateMapper(private val kind: Int, private val result: MediatorLiveData<Boolean>, private val viewModel: PlaybackViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val seeking = value as Boolean
        result.value = viewModel.controlsVisibleState.value!! && !viewModel.lockedState.value!! && viewModel.selectedEventState.value == null && !viewModel.pausedState.value!! && !seeking && !viewModel.fullscreenState.value!!
    }
}

/** The fullscreen source of PlaybackViewModel.combinedState, as [SeekingStateMapper]. */
internal class FullscreenStateMapper(private val kind: Int, private val result: MediatorLiveData<Boolean>, private val viewModel: PlaybackViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val fullscreen = value as Boolean
        result.value = viewModel.controlsVisibleState.value!! && !viewModel.lockedState.value!! && viewModel.selectedEventState.value == null && !viewModel.pausedState.value!! && !viewModel.seekingState.value!! && !fullscreen
    }
}
