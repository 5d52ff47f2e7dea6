package app.refresh

import app.feed10.LocationUtils
import app.feed3.FeedItemsManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem

/**
 * Reloads what a channel tile shows: the channel's programmes are fetched again and the one airing
 * now (mode 1) or the one after it (mode 2) is picked. With nothing airing the previous item stays.
 */
object FeedRefresher {
    suspend fun refreshItem(channel: Channel, mode: Int, previous: FeedItem?): FeedItem? {
        val items = FeedItemsManager.fetchItems(channel)
        val timing = LocationUtils.TimingState()
        val airing = items.indexOfFirst { item ->
            timing.updateFromItem(item?.findPrimaryLocation())
            timing.state == 0
        }
        if (airing < 0) return previous
        return if (mode == 1) items[airing] else items.getOrNull(airing + 1)
    }

    suspend fun fetchFeedItem(channel: Channel, mode: Int, previous: FeedItem?): FeedItem? = refreshItem(channel, mode, previous)

    /** The programme airing now on [channel] (mode 1) or the one after it (mode 2), as the resume helper asks for it. */
    suspend fun fetchCurrentProgram(channel: Channel, mode: Int, previous: FeedItem?): FeedItem? = refreshItem(channel, mode, previous)
}
