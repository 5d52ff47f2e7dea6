package access

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// kind 0 takes a FocusState and stores whether it is focused; any other kind stores a Boolean as is.
internal class BooleanStateSetter(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Throws ClassCastException if kind 0 receives anything other than a FocusState.
            0 -> state.value = (value as FocusState).isFocused
            else -> state.value = value as Boolean
        }
    }
}
