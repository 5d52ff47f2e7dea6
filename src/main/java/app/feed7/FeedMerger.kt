package app.feed7

import app.ui.units.ViewUtils
import com.alrelio.raltetro.base.data.model.BaseFeed
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.assignSection
import com.alrelio.raltetro.base.data.model.filterByType

class FeedMerger(
    val widget: SectionFeedLoader, val primaryFeed: BaseFeed?, val aggregationFeed: BaseFeed
) : io.reactivex.rxjava3.functions.Function<List<FeedItem>, List<FeedItem>> {

    override fun apply(feedItems: List<FeedItem>): List<FeedItem> {
        val section = widget.section
        feedItems.assignSection(section)
        var items = filterByType(section.widgetConfig?.groupItemsBy, feedItems)
        // Sorts only when filterByType gave a different ArrayList; otherwise the incoming order is
        // kept.
        if (items !== feedItems && items is ArrayList) {
            items.sort()
        }
        // primaryFeed must be non-null here, or this throws NullPointerException.
        items = SectionFeedLoader.applyFeedFilter(widget, primaryFeed!!, items)
        if (aggregationFeed.provider == "Aggregation") {
            // For aggregation feeds every item's filtered flag is cleared before the second filter
            // runs.
            val locationForEveryoneTransform = { feedItem: FeedItem ->
                feedItem.filtered = false
            }
            items.forEach(locationForEveryoneTransform)
            items = SectionFeedLoader.applyFeedFilter(widget, aggregationFeed, items)
        }
        return ViewUtils.sliceByRange(items, primaryFeed.slice)
    }
}
