package app.feed7

import app.ui.units.q_2
import com.alrelio.raltetro.base.data.model.BaseFeed
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.k_2

class FeedMerger(
    val widget: SectionFeedLoader, val primaryFeed: BaseFeed?, val aggregationFeed: BaseFeed
) : io.reactivex.rxjava3.functions.Function<List<FeedItem>, List<FeedItem>> {

    override fun apply(feedItems: List<FeedItem>): List<FeedItem> {
        val section = widget.section
        k_2.e(feedItems, section)
        var items = k_2.a(section.k?.f, feedItems)
        // Sorts only when k_2.a returned a different ArrayList; otherwise the incoming order is
        // kept.
        if (items !== feedItems && items is ArrayList) {
            `is`.r_2.f0(items)
        }
        // primaryFeed must be non-null here, or this throws NullPointerException.
        items = widget.applyFilter(primaryFeed!!, items)
        if (aggregationFeed.c() == "Aggregation") {
            // For aggregation feeds every item's m is cleared before the second filter runs.
            val locationForEveryoneTransform = { feedItem: FeedItem ->
                feedItem.m = false
            }
            items.forEach(locationForEveryoneTransform)
            items = widget.applyFilter(aggregationFeed, items)
        }
        return q_2.z(items, primaryFeed.d())
    }
}
