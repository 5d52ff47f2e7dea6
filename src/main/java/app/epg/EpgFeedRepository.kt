/*
 * Loads each channel's EPG items for a daily time window, which is widened on both sides by hour
 * offsets read from the DMS settings. A cache of up to 20 channels, keyed by channel id, and a map
 * of per-channel loading states live in the companion. Both are shared by every instance and
 * guarded by LOCK. loadFeed returns cached items only when they were stored for the current window
 * start. Otherwise it starts at most one ChannelEpgInteractor per channel and returns null.
 * notifyListeners hands items to each tile in the inherited items list whose title equals the
 * channel id.
 */
package app.epg

import android.content.Context
import android.util.Pair
import androidx.collection.LruCache
import app.dms.session.DmsSettingsManager
import app.feed10.ProgramDetailsFormatter
import app.feed2.FeedCallback
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import epg.channel.ChannelEpgInteractor
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class EpgFeedRepository(
    context: Context
) : SectionPresenter<FeedView>(), FeedRepository {

    /**
     * Holds each started task by channel id; a later load of the same channel replaces the entry.
     */
    private val pending = LinkedHashMap<String, ChannelEpgInteractor>()
    private val startMillis: Long
    private val endMillis: Long

    /**
     * Every matching tile is notified, not only the first. A null channelId matches tiles with a
     * null title.
     */
    internal fun notifyListeners(channelId: String?, feedItems: List<FeedItem?>?) {
        for (listener in items) {
            if (channelId == listener.poster) {
                listener.onFeedReady(channelId, feedItems)
            }
        }
    }

    init {
        val dmsSettingsManager = DmsSettingsManager.getInstance(context)
        // Each setting falls back to 0. For example, startoffset 6, endoffset 2 and margin 1 give
        // startMillis 5h and endMillis 3h.
        val startOffsetHours = dmsSettingsManager.getInt(0, "epg.hours", "startoffset")
        val endOffsetHours = dmsSettingsManager.getInt(0, "epg.hours", "endoffset")
        val infiniteMovingAvgMargin = dmsSettingsManager.getInt(0, "epg.hours", "margin")
        startMillis = TimeUnit.HOURS.toMillis((startOffsetHours - infiniteMovingAvgMargin).toLong())
        endMillis = TimeUnit.HOURS.toMillis((endOffsetHours + infiniteMovingAvgMargin).toLong())
    }

    override fun loadFeed(channel: Channel?): List<FeedItem>? {
        val channelUrl = channel?.channelId ?: return null

        val now = System.currentTimeMillis()
        val dayMs = TimeUnit.HOURS.toMillis(24)
        var dayStart = ProgramDetailsFormatter.floorToMultiple(now, dayMs)

        // With startMillis 5h, a call at 03:00 past dayStart falls before targetStart. dayStart
        // then moves back a day, and the window that began at 05:00 the day before is used.
        var targetStart = dayStart + startMillis
        // Before today's window opens, the previous day's window is still current
        if (dayStart <= now && now < targetStart) {
            dayStart -= TimeUnit.HOURS.toMillis(24)
            targetStart = dayStart + startMillis
        }
        // With endMillis 3h, the window runs until 03:00 after the next day's start. This value is
        // used as the task's end date, not as a cache expiry.
        val expiresTime = TimeUnit.HOURS.toMillis(24) + dayStart + endMillis

        synchronized(LOCK) {
            val feedItem = cache[channelUrl]
            if (feedItem != null) {
                // An entry stored for another window start is dropped, together with its loading
                // state, so that a fresh load starts below.
                if (feedItem.first != targetStart) {
                    cache.remove(channelUrl)
                    loadingChannels.remove(channelUrl)
                } else {
                    return feedItem.second
                }
            }
            val channelState = loadingChannels[channelUrl]
            // The value 2 is the only state written here and marks a load in flight. A repeat call
            // returns null instead of starting a duplicate task.
            if (channelState != null && channelState == 2) {
                return null
            }
            // Set before the lock is released so that a concurrent caller sees the load as already
            // started.
            loadingChannels[channelUrl] = 2
        }

        val task = ChannelEpgInteractor(FeedCallback(this, targetStart))
        task.channel = channel
        task.startDate = targetStart
        task.endDate = expiresTime
        task.execute()
        // Registered with the presenter's disposables, which release() clears.
        addDisposable(task)
        pending[channelUrl] = task
        // Null means no cached items for this window yet; the items are not returned through this
        // call.
        return null
    }

    companion object {
        internal val LOCK = Any()
        internal val loadingChannels = LinkedHashMap<String?, Int?>()
        /**
         * Each value pairs the window start it was loaded for with the items. The first element is
         * compared against targetStart above.
         */
        internal val cache = LruCache<String, Pair<Long, List<FeedItem>>>(20)
    }
}

// A waiting tile is told by its title, the channel id, and shown the channel's items.
private val app.metadata2.MetadataView.poster: String?
    get() = title

/**
 * Null items are dropped before the tile shows them.
 */
private fun app.metadata2.MetadataView.onFeedReady(channelId: String?, feedItems: List<FeedItem?>?) =
    showItems(channelId, feedItems?.filterNotNull())
