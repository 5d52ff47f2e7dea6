/*
 * Keeps only the items whose id matches the id of some allowed entry. The order is kept, and an
 * empty list removes every item.
 */
package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem

class ItemFilter(val allowedIds: List<LocalFeedRepository.IdForValues>) :
    io.reactivex.rxjava3.functions.Function<List<FeedItem>, List<FeedItem>> {
    override fun apply(items: List<FeedItem>): List<FeedItem> = items.filter { entry ->
        allowedIds.any { entry.id == it.id }
    }
}
