package com.alrelio.raltetro.base.network;

import com.alrelio.raltetro.base.data.model.FeedItem;
import java.util.List;

/**
 * A response that carries a list of feed items.
 */
public interface FeedItemsProvider {
    List<FeedItem> getFeedItems();
}
