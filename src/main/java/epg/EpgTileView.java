/*
 * Contract with no logic for a guide view, addressed by channel id, by day, hour and minute, and
 * by a millisecond start-to-end range; TileItemsView receives the items, favourite flag, scroll
 * position or empty state.
 */
package epg;

import app.mvp.view.ProgressView;

import com.alrelio.raltetro.base.data.model.FeedItem;

import java.util.List;

import presenter.BaseCardPresenter;

public interface EpgTileView extends BaseCardPresenter {
    void showTile(ChannelListContract presenter);
    void showChannel(long id);
    void scrollTo(int day, int hour, int min);
    void setTimeRange(long startTimeMs, long endTimeMs);

    interface TileItemsView extends ProgressView {
        void scrollToPosition(int pos);
        void setFavouriteChannel(boolean isFavorite);
        void setItems(List<FeedItem> items);
        void showEmpty();
    }
}
