package app.feed

import com.alrelio.raltetro.base.data.model.FeedItem

/** Takes the feed items out of a feed response. */
interface FeedItemsExtractor<T> {
    fun extractItems(model: T): List<FeedItem>?
}
