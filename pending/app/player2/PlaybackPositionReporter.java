package app.player2;

import bookmarks.BookmarkController;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import content.ContentHandler;

import app.service.AppRouter;

/**
 * Saves a bookmark for the item's position on whatever thread runs this task.
 */
public final class PlaybackPositionReporter implements Runnable {
	public final FeedItemLocationContext feedItem;
    public final long position;
    public final int playbackType;

	public PlaybackPositionReporter(FeedItemLocationContext feedItem, long position, int playbackType) {
		this.feedItem = feedItem;
        this.position = position;
        this.playbackType = playbackType;
	}

	@Override
	public final void run() {
		AppRouter router = AppRouter.INSTANCE;
		ContentHandler handler = AppRouter.handlerFor(this.feedItem);
		// Items with no handler are skipped; any handler returned is cast to BookmarkController,
		// so a handler of another type throws ClassCastException.
		if (handler != null) {
			((BookmarkController) handler).updateBookmark(this.feedItem, null, this.position, this.playbackType);
		}
	}
}
