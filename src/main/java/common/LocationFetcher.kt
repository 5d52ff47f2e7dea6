package common

import com.alrelio.raltetro.base.data.model.FeedItem

/** Fetches the feed items that hold an asset's locations of one kind, on the given channels. */
interface LocationFetcher {
    suspend fun fetchLocations(assetId: String?, kind: String?, channels: List<String>?): List<FeedItem>
}
