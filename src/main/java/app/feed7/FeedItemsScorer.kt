/*
 * Scores the items with the feed's scoring operations, passing no last-played data, and returns
 * them sorted.
 */
package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.LocalFeed

class FeedItemsScorer(val repository: LocalFeedRepository, val feed: LocalFeed) :
    io.reactivex.rxjava3.functions.Function<List<FeedItem>, List<FeedItem>> {
    override fun apply(feedItems: List<FeedItem>): List<FeedItem> =
        LocalFeedRepository.applyScoringToFeed(
            repository,
            feed,
            feedItems,
            null
        )
}
