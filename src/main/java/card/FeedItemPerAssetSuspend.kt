/*
 * Fetches per-asset purchase data for a feed item through the object AppRouter returns for it,
 * logs any error result, and flattens each returned location's element tree into one VodLocation
 * list.
 */
package card

import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import card.PerAssetLocations.VodLocation
import app.events.Logger2

suspend fun FeedItemPerAssetSuspend(feedItem: FeedItem?): List<VodLocation> {
    val assetId = feedItem?.id
    val result = if (feedItem != null && assetId != null) {
        val feature = AppRouter.getStatus(feedItem)
        feature?.fetchPurchase(assetId) ?: Result.Error(Exception("Unknown provider for $assetId"))
    } else {
        Result.Error(Exception("assetId is null"))
    }
    if (result is Result.Error) {
        Logger2.warning(result.exception, "Failed to retrieve perAsset of ${feedItem?.id}")
    }
    // When getOrNull gives null the caller gets an empty list, so error results are only logged,
    // never thrown from here.
    val perAssetLocations = result.getOrNull() ?: return emptyList()
    val vodLocations = ArrayList<VodLocation>()
    for (location in perAssetLocations) {
        val locationVods = ArrayList<VodLocation>()
        location.elements?.forEach { element ->
            PerAssetLocations.collectLocations(locationVods, location, element)
        }
        vodLocations.addAll(locationVods)
    }
    return vodLocations
}
