/*
 * An RxJava mapping step that trims, in place, the locations of feed items that have a playing
 * status to that status's location. It then hands the same list, with the statuses, to the
 * repository's scoring.
 */
package app.feed

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.LocalFeed
import com.alrelio.raltetro.base.data.model.PlayingStatus
import app.feed7.LocalFeedRepository

/**
 * Keeps, for every feed item with a playing status, only the locations matching the status location.
 */
class FeedLocationFilter(
    private val repository: LocalFeedRepository,
    private val itemStatuses: HashMap<String, PlayingStatus>,
    private val localFeed: LocalFeed
) : io.reactivex.rxjava3.functions.Function<List<FeedItem>, List<FeedItem>> {

    override fun apply(feedItems: List<FeedItem>): List<FeedItem> {
        for (item in feedItems) {
            // Items without a status keep all their locations.
            val status = itemStatuses[item.id] ?: continue
            val clientLocationId = status.location

            // Items whose locations are not a MutableList are skipped.
            val iterator = (item.locations as? MutableList)?.iterator() ?: continue
            while (iterator.hasNext()) {
                val location = iterator.next()
                // A null status location keeps every location; otherwise, for example, status
                // location b over a, b, c leaves only b.
                if (clientLocationId != null && location.id != clientLocationId) {
                    iterator.remove()
                }
            }
        }
        return LocalFeedRepository.applyScoringToFeed(repository, localFeed, feedItems, itemStatuses)
    }

}
