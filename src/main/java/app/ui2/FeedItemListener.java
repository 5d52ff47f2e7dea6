package app.ui2;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;

/**
 * Listener for feed items.
 */
public interface FeedItemListener {
    /**
     * @param channel the {@code Channel} instance.
     * @param item the {@code FeedItem} related.
     */
    void onItemSelected(Channel channel, FeedItem item);
}
