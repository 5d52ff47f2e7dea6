/*
 * Clears the hubs screen's current item back to null.
 */
package tv.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun HubsActivityViewModel.removeSelectedItem() {
    viewModelScope.launch {
        // Runs in viewModelScope, so the clear is skipped once the ViewModel is cleared and lands
        // after this call returns.
        currentItemState.emit(null)
    }
}
