package app.player2;

import app.tellavan.TellaVanManager;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import app.service.AuthoritiesService;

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
		AuthoritiesService handler = AppRouter.handlerFor(this.feedItem);
		// Items with no handler are skipped; the bookmark of any handled item is saved by the
		// viewing history, as AppRouter.getAction gives it.
		if (handler != null) {
			TellaVanManager.INSTANCE.updateBookmark(this.feedItem, null, this.position, this.playbackType);
		}
	}
}
