/*
 * Keeps locations whose availability ends no later than referenceTime plus toleranceMs, compared
 * as epoch milliseconds.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.Date;

public final class StartTimeFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final long referenceTime;
    public final double toleranceMs;

    public StartTimeFilter(long referenceTime, double toleranceMs) {

        this.referenceTime = referenceTime;
        this.toleranceMs = toleranceMs;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        Date endDate = context.getLocationRef().getAvailabilityEndDate();

        long endTime;
        if (endDate != null) {
            endTime = endDate.getTime();
        } else {
            endTime = 0L;
        }

        // Example: an end of 1000, a reference of 900 and a tolerance of 200 give 1100 ≥ 1000, so
        // the location matches. A null end date counts as 0 and matches whenever the sum is
        // non-negative.
        return this.referenceTime + this.toleranceMs >= endTime;
    }
}
