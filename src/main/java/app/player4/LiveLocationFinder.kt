/*
 * Returns the first location in list order that is both live and playable, or null when the list
 * is null, empty or has no match.
 */
package app.player4

import app.locations.isLive
import app.locations.isPlayable
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

class LiveLocationFinder(private val feedItem: FeedItem) {

    fun find(): FeedItemLocationAll? {
        feedItem.locations?.forEach { location ->
            if (location.isLive() && location.isPlayable()) return location
        }

        // Didn't find it
        return null
    }
}
