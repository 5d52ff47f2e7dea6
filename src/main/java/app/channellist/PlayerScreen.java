package app.channellist;

import app.content.TileCallbacks;

/**
 * Marker type that joins feed binding and tile callbacks and adds no members of its own.
 */
public interface PlayerScreen extends FeedView, TileCallbacks {

    /** Runs the tile's loads in the given scope (the presenter binds it through showError). */
    default void setScope(kotlinx.coroutines.CoroutineScope scope) {
        showError(scope);
    }
}
