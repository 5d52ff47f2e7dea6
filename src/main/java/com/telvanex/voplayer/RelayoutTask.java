package com.telvanex.voplayer;

/**
 * Runs the layout pass of the player view */
public final class RelayoutTask implements Runnable
{
	public final ShortCodeViewModel playerView;
	public RelayoutTask(final ShortCodeViewModel tmpPlayerView)
	{
		playerView = tmpPlayerView;
	}

	/**
	 * relayout measures and lays out views, so run this on the UI thread.
	 */
	public final void run() {
		playerView.relayout();
	}
}
