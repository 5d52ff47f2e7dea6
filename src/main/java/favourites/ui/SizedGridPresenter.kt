package favourites.ui

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import app.ui2.ChannelOperation
import tv.ui.FilteringChannelTileView

/**
 * Grid presenter of the TV channel settings screens: a click on a channel tile hands the tile and its
 * channel to [onChannelClicked].
 */
class SizedGridPresenter(val onChannelClicked: (FilteringChannelTileView, ChannelOperation) -> Unit) :
    VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false) {

    init {
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, _, _ ->
            onChannelClicked(itemViewHolder.view as FilteringChannelTileView, item as ChannelOperation)
        }
    }
}
