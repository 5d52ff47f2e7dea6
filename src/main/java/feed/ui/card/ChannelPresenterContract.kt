package feed.ui.card

import app.content.TileCallbacks
import app.datasource.SourceProvider
import app.metadata2.MetadataView
import app.tile.TileView
import card.ButtonsBarView2
import card.FeedItemDetailsView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location

/**
 * A channel tile's presenter (ChannelCardPresenter): it hands the tile's buttons bars their
 * playback options and locations, and drives the tile through [ChannelView].
 */
interface ChannelPresenterContract : MetadataView, TileCallbacks {
    fun setListeners(listeners: ArrayList<ButtonsBarView2>)

    /** The channel tile (ProgramTileView): its details (the details view the presenter hands its locations to), prices and expansion. */
    interface ChannelView : TileView, FeedItemDetailsView.FeedItemDetailsViewActions {
        fun onAttached()

        fun unbindViews()

        fun updatePurchaseInfo(feedItem: FeedItem, locations: List<Location>, purchased: Pair<Location, out SourceProvider>?)

        fun toggleExpanded()

        fun onHidden()

        fun onFocusGained()
    }
}
