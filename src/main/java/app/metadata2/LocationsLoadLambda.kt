package app.metadata2

import card.PerAssetLocations
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the locations of an item, or returns an empty list when disabled.
 */
class LocationsLoadLambda(
    val isEnabled: Boolean,
    val item: FeedItem,
) : suspend (CoroutineScope) -> List<Location> {

    override suspend fun invoke(scope: CoroutineScope): List<Location> {
        // When disabled, the fetch is skipped but an empty list is still returned, so the caller's
        // cast holds.
        if (!this.isEnabled) {
            return emptyList()
        }
        return PerAssetLocations.fetchLocations(this.item)
    }
}
