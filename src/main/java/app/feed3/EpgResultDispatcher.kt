/*
 * Receives per-channel feed results and fans them out by first recording the outcome on the
 * channel's entry in FeedItemsManager.requests, then notifying each registered callback whose
 * channel id matches or is "all_channel".
 */
package app.feed3

import com.alrelio.raltetro.base.data.model.FeedItem
import epg.channel.FeedCallback

internal class EpgResultDispatcher : FeedCallback {
    override fun onError(channelId: String, t: Throwable) {
        synchronized(FeedItemsManager.requests) {
            // A channel with no request entry is skipped here, but callbacks are still notified.
            FeedItemsManager.requests[channelId]?.apply {
                state = FeedItemsManager.RequestState.EPG_REQUEST_ERROR
                // An error replaces any earlier items with an empty list.
                items = emptyList()
            }
        }
        // Callbacks are copied under the lock and invoked outside it, so a callback that
        // unregisters itself, as EpgRequestCallback does, never modifies the list being iterated.
        val snapshot = synchronized(FeedItemsManager.callbacks) {
            ArrayList(FeedItemsManager.callbacks)
        }
        for (callback in snapshot) {
            if (callback.channelId == channelId || callback.channelId == "all_channel") {
                callback.onError(channelId, t)
            }
        }
    }

    override fun onFeedLoaded(channelId: String, items: List<FeedItem>) {
        synchronized(FeedItemsManager.requests) {
            FeedItemsManager.requests[channelId]?.apply {
                state = FeedItemsManager.RequestState.EPG_REQUEST_OVER
                this.items = items
            }
        }
        val snapshot = synchronized(FeedItemsManager.callbacks) {
            ArrayList(FeedItemsManager.callbacks)
        }
        for (callback in snapshot) {
            if (callback.channelId == channelId || callback.channelId == "all_channel") {
                callback.onSuccess(channelId, items)
            }
        }
    }
}
