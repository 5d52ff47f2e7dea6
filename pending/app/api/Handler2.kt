package app.api

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

/**
 * A watch-history store: its bookmarks per location, refreshed, reset or trimmed by item.
 */
interface Handler2 {
    fun reset()

    fun removeItem(locationContext: FeedItemLocationContext)

    fun refresh()

    fun getBookmarkPercent(locationContext: FeedItemLocationContext): Int
}
