package app.feed3

import app.feed10.LocationUtils
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * The programme feed of the channel list: tells its listeners when a channel's programmes were
 * loaded or failed (through FeedItemsManager), and finds the programme a channel tile shows.
 */
object FeedRepository {
    interface FeedListener {
        /** The channel whose guide the listener waits for; "all_channel" waits for every channel. */
        val listId: String?

        fun onEpgUpdated(epgId: String?, items: List<FeedItem>)

        fun onEpgError(channelEpgId: String, t: Throwable)
    }

    /** Changed and read while holding its own monitor. */
    val listeners = ArrayList<FeedListener>()

    fun unregister(listener: FeedListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun snapshot(channelId: String) = synchronized(listeners) {
        listeners.filter { it.listId == channelId || it.listId == "all_channel" }
    }

    init {
        FeedItemsManager.register(object : FeedItemsManager.Callback {
            override val channelId = "all_channel"

            override fun onSuccess(channelEpgId: String, items: List<FeedItem>) =
                snapshot(channelEpgId).forEach { it.onEpgUpdated(channelEpgId, items) }

            override fun onError(channelEpgId: String, t: Throwable) =
                snapshot(channelEpgId).forEach { it.onEpgError(channelEpgId, t) }
        })
    }

    /**
     * The programme at [position] on [channel], counted from the one airing now (1, the list's Now
     * tab and the picture-in-picture tile; 2, the Next tab); null when the channel has none there.
     * With no channel the previous item stays.
     */
    suspend fun resolveMetadata(channel: Channel?, position: Int, previous: FeedItem?): FeedItem? {
        if (channel == null) return previous
        val items = FeedItemsManager.fetchItems(channel)
        val timing = LocationUtils.TimingState()
        val now = items.indexOfFirst {
            timing.updateFromItem(it.findPrimaryLocation())
            timing.state == 0
        }
        if (now < 0) return null
        return items.getOrNull(now + position - 1)
    }

    /** A programme fetch of a channel that failed; [getFeedItem] throws it. */
    class FeedException(cause: Throwable) : Exception(cause)

    /**
     * The programme at [position] on [channel], counted from the one airing now, as [resolveMetadata]
     * finds it; a failed fetch is thrown as a [FeedException].
     */
    suspend fun getFeedItem(channel: Channel?, position: Int, previous: FeedItem?): FeedItem? =
        try {
            resolveMetadata(channel, position, previous)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw FeedException(e)
        }
}
