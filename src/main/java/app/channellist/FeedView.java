/*
 * Declares the view side of a feed screen: it binds an AllChannelPresenter, shows or hides loading
 * and scrolls to a position, while nested FeedItemView tiles show a channel with its feed item and
 * a selected state.
 */
package app.channellist;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;
import app.tile.TileView;

/** Base View for Views binding to Feeds */
public interface FeedView {

    void bindFeedItemView(AllChannelPresenter binding);

    void showLoading();
    void hideLoading();

    void scrollToPosition(int position);

    interface FeedItemView extends TileView {

        void setSelected(boolean isSelected);

        void bindChannelItem(Channel channelItem, FeedItem feedItem);
    }
}
