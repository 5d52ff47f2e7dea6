/*
 * Serializable base state for a card view. It holds an error message, channel metadata, a feed
 * item, a title and price details.
 */
package app.card.tv;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;

import java.io.Serializable;

public abstract class ViewState implements Serializable {

    public String errorMessage;

    public final PriceOptions details;

    public Channel metadata;

    public FeedItem feedItem;
    /** The path of the card's image, which setImagePath sets. */
    public String title;

    public ViewState() {
        // details is final and set only here, so every subclass starts with an empty option list
        // and a null second argument.
        this.details = new PriceOptions(java.util.Collections.emptyList(), null);
    }
}
