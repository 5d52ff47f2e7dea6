/*
 * Reacts to leanback selection changes on the home rows. A selected tile is pushed into the hubs
 * view model together with its row's preview config, and the preview is refreshed whenever the
 * fragment has a selected position.
 */
package app.ui.home2

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.presenter.SectionData
import tv.viewmodel.setSelectedItem
import widget.preview.PreviewRow

internal class ItemSelectedListener(
    private val browseFragment: BrowseFragment
) : OnItemViewSelectedListener {
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is SectionData) {
            val hubsViewModel = browseFragment.hubsViewModel.value
            val tileData = item.tileData
            // Rows that are not a PreviewRow yield a null config, which is still passed on.
            val previewRow = row as? PreviewRow
            val previewConfig = previewRow?.previewConfig
            hubsViewModel.viewModelScope.launch(Dispatchers.Main) {
                hubsViewModel.setSelectedItem(
                    tileData,
                    previewConfig
                )
            }
        }
        // -1 means no selection; this check runs for every selected item type, not just tiles.
        if (browseFragment.selectedPosition != -1) {
            browseFragment.updatePreview(browseFragment.canShowPreview())
        }
    }
}
