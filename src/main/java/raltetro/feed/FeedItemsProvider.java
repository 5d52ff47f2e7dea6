/*
 * Supplies a list of feed items through a single getter.
 */
package raltetro.feed;

import com.alrelio.raltetro.base.data.model.FeedItem;

import java.util.List;

public interface FeedItemsProvider {
	List<FeedItem> getFeedItems();
}
