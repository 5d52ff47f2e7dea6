/*
 * Matches scheduled events that are running now and began no more than toleranceMs ago. Other
 * location types and missing locations never match.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.Date;

public final class OngoingFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final double toleranceMs;

    public OngoingFilter(double toleranceMs) {

        this.toleranceMs = toleranceMs;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        FeedItemLocationAll location = context.getLocationRef();

        if (location != null) {
            if ("scheduledevent".equals(location.getType())) {
                Date startDate = location.getStartDate();
                long startTime = startDate != null ? startDate.getTime() : 0L;
                long duration = location.getDuration().getMillis();
                // The clock is read once, so all three comparisons use the same instant.
                long now = System.currentTimeMillis();
                // Example: with toleranceMs 600000, a 60-minute event that began 5 minutes ago
                // passes and one that began 15 minutes ago fails. A null start date counts as 0.
                return now - this.toleranceMs <= startTime && startTime <= now && now < startTime + duration;
            }
        }

        return false;
    }
}
