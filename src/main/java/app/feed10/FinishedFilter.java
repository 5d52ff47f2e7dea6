/*
 * Keeps a location only when ProgramDetailsFormatter.availabilityState returns Integer.MIN_VALUE
 * for its start date, its duration and the stored channel id. The sibling filters match 0 and
 * Integer.MAX_VALUE from the same call.
 */
package app.feed10;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

public final class FinishedFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final long channelId;

    public FinishedFilter(long channelId) {

        this.channelId = channelId;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        FeedItemLocationAll location = context.getLocationRef();
        ChannelListManager manager = ProgramDetailsFormatter.channelRepository;
        boolean result;

        // A null location is rejected before availabilityState is called.
        if (location != null) {
            result = ProgramDetailsFormatter.availabilityState(location.getStartDate(), location.getDuration(),
                    this.channelId) == Integer.MIN_VALUE;
        } else {
            result = false;
        }

        return result;
    }
}
