package epg;

import app.content.TileCallbacks;

import app.tile.TileView;

/**
 * Screen hooks on top of TileCallbacks. The object passed to setView is a ChannelListPresenter.
 */
public interface EpgTileScreen extends TileCallbacks {
    void setView(ChannelListPresenter view);
    void refresh();

    // The tile presenter's own steps, under the names the channel guide item calls them by.

    /** Runs this tile's loads in the given scope. */
    default void attachScope(kotlinx.coroutines.CoroutineScope scope) {
        ((app.metadata2.MetadataPresenter<?>) this).bindScope(scope);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default void attachTile(app.content.EpgTile tile) {
        ((app.metadata2.MetadataPresenter) this).attachView(tile);
    }

    /** Loads the item into the tile, with the section's title and image variant. */
    default void bind(com.alrelio.raltetro.base.data.model.FeedItem item, String defaultTitle, String imageVariant,
                      boolean showChannelLogo, boolean showChannelNumber, boolean isParentalControlled) {
        ((app.metadata2.MetadataPresenter<?>) this).loadMetadata(item, defaultTitle, imageVariant,
                showChannelLogo, showChannelNumber, isParentalControlled);
    }

    default void unbind() {
        ((app.metadata2.MetadataPresenter<?>) this).detachView();
    }

    interface TileScreenView extends TileView {
        void setLoading(boolean loading);

        /** The play badge shows when the item can be played. */
        default void setPlaybackAvailable(boolean available) {
            setSeriesImageVisible(available);
        }

        default void setLocationState(app.tile.TileStatus state) {
            setStatus(state);
        }
    }
}
