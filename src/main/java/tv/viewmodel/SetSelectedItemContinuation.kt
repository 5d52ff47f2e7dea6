/*
 * Publishes a tile and its optional preview config as the hubs screen's current item.
 */
package tv.viewmodel

import androidx.lifecycle.viewModelScope
import com.alrelio.raltetro.base.data.model.WidgetConfig
import kotlinx.coroutines.launch
import app.tile.TileData

internal fun HubsActivityViewModel.setSelectedItem(item: TileData, previewConfig: WidgetConfig.PreviewConfig?) {
    viewModelScope.launch {
        // Emitted from a viewModelScope coroutine, so collectors see the new item after this call
        // returns. Nothing is emitted once the ViewModel is cleared.
        currentItemState.emit(
            HubsActivityViewModel.CurrentItem(item, previewConfig)
        )
    }
}
