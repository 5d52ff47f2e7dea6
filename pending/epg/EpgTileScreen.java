package epg;

import app.content.TileCallbacks;

import app.tile.TileView;

/**
 * Screen hooks on top of TileCallbacks. The object passed to setView is a ChannelListPresenter.
 */
public interface EpgTileScreen extends TileCallbacks {
    void setView(ChannelListPresenter view);
    void refresh();

    interface TileScreenView extends TileView {
        void setLoading(boolean loading);
    }
}
