/*
 * Interface for a card presenter that can also load the list of feed items for a given channel.
 */
package app.epg;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;

import java.util.List;

import presenter.BaseCardPresenter;

public interface FeedRepository extends BaseCardPresenter {
    List<FeedItem> loadFeed(Channel channel);
}
