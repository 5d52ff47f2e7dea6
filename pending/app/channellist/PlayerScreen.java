package app.channellist;

import app.content.TileCallbacks;

/**
 * Marker type that joins feed binding and tile callbacks and adds no members of its own.
 */
public interface PlayerScreen extends FeedView, TileCallbacks {
}
