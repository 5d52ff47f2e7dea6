package app.feed6;

import com.alrelio.raltetro.base.data.model.FeedItem;

/**
 * Receives the feed item the user clicked. Implementations decide what happens next.
 */
public interface FeedItemListener {

  /**
   * @param item Clicked [FeedItem].
   */
  void onFeedItemClicked(FeedItem item);
}
