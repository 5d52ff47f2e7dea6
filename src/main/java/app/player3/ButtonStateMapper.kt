/*
 * Handles a change in the locked state. It sets the combined flag to true only when the controls
 * are visible, the control is not locked, no event is selected, and playback is not paused,
 * seeking or fullscreen.
 */
package app.player3

import androidx.lifecycle.MediatorLiveData

/** Lambda closure for MediatorLivedata state mapping in PlaybackViewModel */
internal class ButtonStateMapper(private val result: MediatorLiveData<Boolean>, private val viewModel: PlaybackViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val locked = value as Boolean
        result.value = viewModel.controlsVisibleState.value!! && !locked && viewModel.selectedEventState.value == null && !viewModel.pausedState.value!! && !viewModel.seekingState.value!! && !viewModel.fullscreenState.value!!
    }
}
