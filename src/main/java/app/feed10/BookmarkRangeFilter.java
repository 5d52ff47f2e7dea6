/*
 * Keeps feed items whose watched share falls inside a percent range. It asks the TellaVanStore for
 * the item's viewing status and turns the bookmark position into a percent of the location's
 * duration. It then clamps that percent to 0–100 and tests it against minPercent and maxPercent.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.ViewingStatus;
import app.tellavan.TellaVanStore;

public final class BookmarkRangeFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final TellaVanStore statusProvider;
    public final double minPercent;
    public final double maxPercent;

    public BookmarkRangeFilter(TellaVanStore statusProvider, double minPercent, double maxPercent) {

        this.statusProvider = statusProvider;
        this.minPercent = minPercent;
        this.maxPercent = maxPercent;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        FeedItem feedItem = context.getFeedItem();
        ViewingStatus status = this.statusProvider.getStatus(feedItem);
        // An item with no viewing status passes without any range test.
        if (status != null)
        {
            String kind = status.getKind();
            // Only the status kind "program" is measured; every other kind, null included, is
            // rejected.
            if (!"program".equals(kind)) {
                "series".equals(kind);
                return false;
            }

            // Example: a 30-minute bookmark in a 60-minute location gives 50.0, which passes a
            // 40–60 range.
            double percent = Math.max(0.0D,
                    Math.min(100.0,
                            status.getBookmarkPositionMs(feedItem) * 100.0 /
                                    context.getLocationRef().getDuration().getMillis()));

            // Both bounds are inclusive; a NaN percent fails both comparisons and is rejected.
            if (!(this.minPercent <= percent) || !(percent <= this.maxPercent)) {
                return false;
            }
        }

        return true;
    }
}
