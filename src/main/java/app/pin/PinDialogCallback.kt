/*
 * Callback whose behaviour depends on kind: 0 finishes PIN setup, any other value recomputes a
 * Boolean LiveData from playback state.
 */
package app.pin

import androidx.fragment.app.commit
import androidx.lifecycle.MediatorLiveData
import app.dialogs.hideFragmentKeyboard
import app.player3.PlaybackViewModel

internal class PinDialogCallback(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // target and argument must match the types kind expects, otherwise the casts throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val fragment = target as PinCodeSetupFragment
                val currentPin = argument as String
                fragment.hideFragmentKeyboard()
                fragment.onComplete(currentPin)
                fragment.parentFragmentManager.commit { remove(fragment) }
            }

            else -> {
                val liveData = target as MediatorLiveData<Boolean>
                val viewModel = argument as PlaybackViewModel
                // True only if the input is true and playback is unlocked, has no selected event,
                // and is not paused, seeking or fullscreen; a state LiveData with no value throws
                // on !!.
                liveData.value = (value as Boolean) &&
                    !viewModel.lockedState.value!! &&
                    viewModel.selectedEventState.value == null &&
                    !viewModel.pausedState.value!! &&
                    !viewModel.seekingState.value!! &&
                    !viewModel.fullscreenState.value!!
            }
        }
    }
}
