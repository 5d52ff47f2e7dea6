/*
 * Takes the result of one channel's feed load and records it in the repository's shared maps while
 * holding EpgFeedRepository.LOCK. It then notifies the owning repository's listeners outside that
 * lock.
 */
package app.feed2

import android.util.Pair

import app.epg.EpgFeedRepository
import epg.channel.FeedCallback as FeedLoadCallback
import com.alrelio.raltetro.base.data.model.FeedItem

/**
 * Stores the outcome of a feed request in the repository cache and notifies its listeners.
 */
class FeedCallback(
    @JvmField val owner: Any,
    @JvmField val requestTime: Long
) : FeedLoadCallback {

    override fun onFeedLoaded(channelId: String, items: List<FeedItem>) {
        synchronized(EpgFeedRepository.LOCK) {
            // Success and failure both write the value 3 for the channel.
            EpgFeedRepository.loadingChannels.put(channelId, 3)

            // The cached pair keeps the time given at construction with the items.
            EpgFeedRepository.cache.put(channelId, Pair(requestTime, items))
        }

        (owner as EpgFeedRepository).notifyListeners(channelId, items)
    }

    override fun onError(channelId: String, t: Throwable) {
        synchronized(EpgFeedRepository.LOCK) {
            EpgFeedRepository.loadingChannels.put(channelId, 3)

            // On failure any cached items for the channel are dropped, and listeners receive null
            // instead of a list.
            EpgFeedRepository.cache.remove(channelId)
        }

        (owner as EpgFeedRepository).notifyListeners(channelId, null)
    }
}
