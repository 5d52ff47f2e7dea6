package deeplinks

import app.location.LocationRepository
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location

/** The deep-link candidates of an item: the metadata location of each of its "app" locations, in order. */
object DeepLinkLocations {
    suspend fun fetch(feedItem: FeedItem): List<Location> =
        feedItem.locations.orEmpty().filter { it.type == "app" }.mapNotNull { location ->
            location.id?.let { (LocationRepository.fetchLocation(it) as? Result.Success)?.data }
        }
}
