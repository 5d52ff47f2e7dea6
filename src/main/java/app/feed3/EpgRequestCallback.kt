/*
 * Turns one callback-based feed request into a coroutine result: each instance holds a
 * continuation for one channel id, and on success or error it unregisters itself from
 * FeedItemsManager, then resumes with the items or the throwable.
 */
package app.feed3

import com.alrelio.raltetro.base.data.model.FeedItem
import kotlinx.coroutines.CancellableContinuation

internal class EpgRequestCallback(
    private val continuation: CancellableContinuation<List<FeedItem>>,
    override val channelId: String
) : FeedItemsManager.Callback {

    override fun onSuccess(channelEpgId: String, items: List<FeedItem>) {
        // Unregistering before resuming stops later deliveries; resuming a continuation twice
        // throws IllegalStateException.
        FeedItemsManager.unregister(this)
        continuation.resumeWith(Result.success(items))
    }

    override fun onError(channelEpgId: String, t: Throwable) {
        FeedItemsManager.unregister(this)
        continuation.resumeWith(Result.failure(t))
    }
}
