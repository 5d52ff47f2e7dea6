/*
 * Matches scheduled events that have not started yet but start within windowMs from now.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.Date;

public final class UpcomingFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final double windowMs;

    public UpcomingFilter(double windowMs) {

        this.windowMs = windowMs;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        FeedItemLocationAll location = context.getLocationRef();

        if (location != null) {
            if ("scheduledevent".equals(location.getType())) {
                Date startDate = location.getStartDate();
                long startTime = startDate != null ? startDate.getTime() : 0L;
                long now = System.currentTimeMillis();
                // Example: with a one-hour window (3600000), a start 30 minutes ahead matches,
                // while a start 2 hours ahead or one already past does not. A null start date
                // counts as 0 and so never matches.
                return now < startTime && startTime <= now + this.windowMs;
            }
        }

        return false;
    }
}
