/*
 * Listens for focus changes on one element. It forwards the focus flag to onFocusChanged and
 * copies it into the shared focused state. When the element gains focus, it also asks the
 * requester to scroll the element into view.
 */
package access

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class ToggleHandler(
    private val onFocusChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val focused: MutableState<Boolean>,
    private val bringIntoViewRequester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        onFocusChanged(focusState.isFocused)
        focused.value = focusState.isFocused
        if (focusState.isFocused) {
            // bringIntoView suspends, so it runs in a new coroutine; losing focus triggers no
            // scrolling.
            scope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
