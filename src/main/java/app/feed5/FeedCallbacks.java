/*
 * Receives a feed's outcomes: a chosen program card, or a feed item's failure with its error.
 */
package app.feed5;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.ProgramCard;

public interface FeedCallbacks {
    void onProgramSelected(ProgramCard card);
    void onFeedError(FeedItem feedItem, Throwable error);
}
