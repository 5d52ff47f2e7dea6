package feed.ui.card

import app.content.TileCallbacks
import app.datasource.SourceProvider
import app.metadata2.MetadataView
import app.tile.TileView
import card.ButtonsBarView2
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.PlaybackUrl

/**
 * A channel tile's presenter (ChannelCardPresenter): it hands the tile's buttons bars their
 * playback options and locations, and drives the tile through [ChannelView].
 */
interface ChannelPresenterContract : MetadataView, TileCallbacks {
    fun setListeners(listeners: ArrayList<ButtonsBarView2>)

    /** The channel tile (ProgramTileView): its details, prices and expansion. */
    interface ChannelView : TileView {
        fun onAttached()

        fun unbindViews()

        fun updatePurchaseInfo(feedItem: FeedItem, locations: List<Location>, purchased: Pair<Location, out SourceProvider>?)

        fun toggleExpanded()

        fun onHidden()

        fun onFocusGained()

        fun bindDetails(
            parentalGuidance: ParentalGuidance?,
            genres: List<String>?,
            title: String?,
            subtitle: String?,
            directors: List<String>?,
            actors: List<String>?,
            summary: String?,
            synopsis: String?,
            playbackUrl: PlaybackUrl?,
            location: FeedItemLocationAll?,
            replayLocation: FeedItemLocationAll?,
            recordingLocation: FeedItemLocationAll?,
            locations: List<Location>?,
            enabled: Boolean,
            language: String?,
            writers: List<String>?,
            producers: List<String>?,
            productionYear: Int?
        )
    }
}
