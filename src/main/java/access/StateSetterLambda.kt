/*
 * Writes a converted value into a shared MutableState according to mode: a focus state's isFocused
 * flag, a list joined into one string, or a Boolean.
 */
package access

import androidx.compose.runtime.MutableState

// mode selects which of the three state-updating callbacks this instance performs
internal class StateSetterLambda(private val instance: MutableState<Any?>, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                instance.value = (p1 as androidx.compose.ui.focus.FocusState).isFocused
            }
            1 -> {
                // Joins with no separator, so ['1','2','3'] becomes "123".
                instance.value = (p1 as List<*>).joinToString("")
            }
            else -> {
                instance.value = p1 as Boolean
            }
        }
    }
}
