package app.card.tv;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;

import java.io.Serializable;

/**
 * Every instance starts with an empty price options object. The error, channel and stream fields
 * start null.
 */
public abstract class ViewState implements Serializable {

    public String errorMessage;

    public final PriceOptions offers;

    public Channel play;

    public FeedItem stream;

    public ViewState() {
        this.offers = new PriceOptions(null);
    }
}
