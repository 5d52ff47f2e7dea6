/*
 * Holds the tile currently chosen on the hubs screen, with its optional preview config, as a
 * StateFlow. It is null while nothing is chosen.
 */
package tv.viewmodel

import com.alrelio.raltetro.base.data.model.WidgetConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import app.tile.TileData

class HubsActivityViewModel : ViewModel() {
    data class CurrentItem(
        val tileData: TileData,
        val previewConfig: WidgetConfig.PreviewConfig?
    )
    /**
     * Internal so the module's setSelectedItem and removeSelectedItem can write it. Readers get
     * only the read-only currentItemFlow.
     */
    internal val currentItemState = MutableStateFlow<CurrentItem?>(null)
    val currentItemFlow = currentItemState.asStateFlow()
}
