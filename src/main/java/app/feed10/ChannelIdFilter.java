/*
 * Keeps locations whose channel EPG id equals the configured channel id.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

public final class ChannelIdFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    /**
     * The id is compared with String.equals, so the match is exact and case-sensitive, and a
     * location with a null EPG id never matches.
     */
    public final String channelId;

    public ChannelIdFilter(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {
        String channelId = this.channelId;
        boolean result;
        if (channelId == null) {
            result = false;
        }
        else
        {
            // Compares with the location's channel id. A null filter id matches nothing.
            result = channelId.equals(context.getLocationRef().getChannelEpgId());
        }

        return result;
    }
}
