package app.api

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

/**
 * The viewing-history handler that the router gives for an item: the history is refreshed, reset
 * or freed of an item, and tells how far an item was watched.
 */
interface ViewingHistoryHandler {
    fun reset()

    fun removeItem(locationContext: FeedItemLocationContext)

    fun refresh()

    fun getBookmarkPercent(locationContext: FeedItemLocationContext): Int
}
