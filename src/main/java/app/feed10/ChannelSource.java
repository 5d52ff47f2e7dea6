/*
 * Adapts a Channel's URL lifecycle settings to the Plugin contract. The type is copied, and the
 * heartbeat text is parsed into a Duration in milliseconds once, in the constructor.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.Channel;
import app.locale.DateParser;
import app.network.Duration;
import app.network.Plugin;

public final class ChannelSource implements Plugin {
    public final String type;
    /**
     * Holds the parsed heartbeat, or null when the channel has none, and getHeartbeat returns it
     * as it is.
     */
    public final Duration location;

    public ChannelSource(Channel channel) {
        this.type = channel.getUrlLifecycleType();
        String duration = channel.getUrlLifecycleHeartbeat();
        Duration parsedDuration;
        if (duration != null)
        {
            long parsed = DateParser.parseMillis(duration);
            parsedDuration = new Duration(parsed);
        }
        else
        {
            parsedDuration = null;
        }

        this.location = parsedDuration;
    }

    @Override
    public final Duration getHeartbeat() {
        return this.location;
    }

    @Override
    public final String getType() {
        return this.type;
    }
}
