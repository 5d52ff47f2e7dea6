/*
 * Matches scheduled events that have started and not yet ended, and that began within ratio times
 * their own duration. The allowed lateness therefore scales with each event's length rather than
 * being fixed.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.Date;

public final class OngoingToleranceFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final double ratio;

    public OngoingToleranceFilter(double ratio) {

        this.ratio = ratio;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        FeedItemLocationAll location = context.getLocationRef();

        if (location != null) {
            if ("scheduledevent".equals(location.getType())) {
                Date startDate = location.getStartDate();
                long startTime = startDate != null ? startDate.getTime() : 0L;
                long duration = location.getDuration().getMillis();
                // Example: ratio 0.25 on a 60-minute event gives 15 minutes, so a start 10 minutes
                // ago passes and a start 20 minutes ago fails. The cast drops fractional
                // milliseconds.
                long tolerance = (long) (duration * this.ratio);
                long now = System.currentTimeMillis();
                return now - tolerance <= startTime && startTime <= now && now < startTime + duration;
            }
        }

        return false;
    }
}
