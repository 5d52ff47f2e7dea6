/*
 * Fetches metadata for a feed item and its series data, then picks a trailer URL from the result
 * for the graphic.
 */
package app.ui5

import app.metadata.MetadataFetch
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import kotlinx.coroutines.coroutineScope

suspend fun updateTrailerPresenterDataAsync(feedItem: FeedItem?, graphic: PictureInGraphic) {
    // A null feed item still runs the fetch, with null series data.
    val pair = coroutineScope(MetadataFetch(feedItem, feedItem?.seriesData))
    val trailerUrl = MetadataProgram.MetadataHelper.pickTrailerUrl(pair.first, pair.second)
    graphic.setFeedItem(feedItem, trailerUrl)
}
