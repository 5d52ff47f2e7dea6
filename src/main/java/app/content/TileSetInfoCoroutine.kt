/*
 * Fills a PurchaseAvailabilityPresenter for a tile. run first picks a location, either the one
 * given or the primary location of the channel's feed item. It then loads the feed item, resolves
 * the channel, copies the remaining inputs and refreshes the actions and location lists. For a
 * transactional location it also fetches per-asset locations for the item and its series
 * concurrently in the given scope. It filters both lists and refreshes the presenter a second
 * time, so the actions and lists reflect the fetched locations.
 */
package app.content

import app.content.PurchaseAvailabilityPresenter as TileReaderPresenterImpl
import kotlinx.coroutines.awaitAll
import app.feed10.ProgramDetailsFormatter
import card.PerAssetLocations
import card.filterLocations
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class TileSetInfoCoroutine(
    val channel: Channel?,
    val locationContext: FeedItemLocationContext?,
    val playbackUrl: PlaybackUrl?,
    val presenter: TileReaderPresenterImpl,
    val subtitle: CharSequence?,
    val live: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        var selectedLocation = this.locationContext
        val feedItem: FeedItem?
        if (selectedLocation == null) {
            val channel = this.channel
            if (channel != null) {
                val context = this.presenter.themeContext
                val item = channel.toFeedItem(context, 0, null)
                selectedLocation = item?.findPrimaryLocation()
            } else {
                selectedLocation = null
            }
        }
        // The selection is stored on the presenter before getFeedItem and getLocationInfo are
        // called.
        this.presenter.feedSelection = selectedLocation
        feedItem = this.presenter.getFeedItem()
        val seriesData = feedItem?.seriesData
        
        var currentChannel = this.channel
        // A missing channel is looked up from the presenter's location info.
        if (currentChannel == null) {
            val channelRepository: ChannelListManager = ProgramDetailsFormatter.channelRepository
            val location = this.presenter.getLocationInfo()
            currentChannel = ProgramDetailsFormatter.findChannelForItem(location)
        }
        
        this.presenter.channelData = currentChannel
        this.presenter.playbackUrl = this.playbackUrl
        this.presenter.subtitle = this.subtitle
        this.presenter.isLive = this.live
        this.presenter.updateActions()
        this.presenter.updateLocationLists()
        
        // The empty view is made visible exactly when a playback URL is set.
        this.presenter.view?.setEmptyVisible(this.presenter.playbackUrl != null)
        
        if (this.presenter.getLocationInfo()?.isTransactional == true) {
            val task1 = scope.async { PerAssetLocations.fetchLocations(feedItem) }
            val task2 = scope.async { PerAssetLocations.fetchLocationsForAsset(seriesData) }
            
            // awaitAll returns results in list order and fails as soon as either fetch fails. On
            // failure the exception leaves run before either location list is replaced.
            val results = listOf(task1, task2).awaitAll()
            
            @Suppress("UNCHECKED_CAST")
            val locations = results[0] as List<Location>
            this.presenter.locations = filterLocations(locations)
            
            @Suppress("UNCHECKED_CAST")
            val otherLocations = results[1] as List<Location>
            this.presenter.otherLocations = filterLocations(otherLocations)
            
            // This second refresh makes the actions and lists use the filtered locations.
            this.presenter.updateActions()
            this.presenter.updateLocationLists()
        }
    }
}
