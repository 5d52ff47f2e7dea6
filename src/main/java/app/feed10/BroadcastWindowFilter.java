/*
 * Matches locations that LocationUtils.isAvailableAt reports as available at the fixed reference
 * time, with toleranceMs of slack; note the constructor takes the time first and the tolerance
 * second.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

public final class BroadcastWindowFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final double toleranceMs;
    public final long referenceTime;

    public BroadcastWindowFilter(long referenceTime, double toleranceMs) {

        this.toleranceMs = toleranceMs;
        this.referenceTime = referenceTime;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {
        return LocationUtils.isAvailableAt(context.getLocationRef(), this.toleranceMs, this.referenceTime);
    }
}
