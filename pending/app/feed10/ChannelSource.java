package app.feed10;

import com.alrelio.raltetro.base.data.model.Channel;
import app.locale.DateParser;
import app.network.Duration;
import app.network.Plugin;

public final class ChannelSource implements Plugin {
    public final String type;
    public final Duration location;

    public ChannelSource(Channel channel) {
        this.type = channel.type;
        String duration = channel.duration;
        Duration parsedDuration;
        // A missing duration leaves location null, so callers of getHandler must accept null.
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
    public final Duration getHandler() {
        return this.location;
    }

    @Override
    public final String getType() {
        return this.type;
    }
}
