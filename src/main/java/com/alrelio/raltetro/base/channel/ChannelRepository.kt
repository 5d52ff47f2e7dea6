/*
 * Holds the channel list in a singleton and sends filtered views of it to registered listeners.
 * loadChannels fetches the list from ChannelListManager, caches it in channels, then calls
 * refreshChannels, which runs a FilteredListObserver and reports the result or error to every
 * listener. The shared mode is either all channels or favourites, recomputed from
 * ChannelListManager's feature and filter flags on each refresh. Next and previous navigation
 * walks the visible list by lcn, skips channels whose playback-rights list is non-empty, and can
 * wrap around.
 */
package com.alrelio.raltetro.base.channel

import android.content.Context
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ChannelItem
import app.callback.ContentCallback
import app.callback.FilteredListObserver
import app.service.AppRouter
import app.rights.PlatformRightsManager
import io.reactivex.rxjava3.disposables.Disposable

object ChannelRepository {

    const val CHANNEL_MODE_ALL = 0
    const val CHANNEL_MODE_FAVOURITES = 1

    interface ChannelListener {
        fun onLoadFailed(
            throwable: Throwable,
            loadingChannels: ArrayList<Channel>
        )

        fun onChannelsFiltered(mode: Int, result: List<Channel>)
    }

    /**
     * Current observer run; each refresh disposes and replaces it, so only the latest run stays
     * active.
     */
    private var job: Disposable? = null

    var channels: ArrayList<Channel>? = null
    /**
     * The initial mode follows the same rule as refreshChannels: favourites only when both the
     * feature and the filter are enabled.
     */
    private var mode = ChannelItem(
        if (ChannelListManager.isFavouriteFeatureEnabled() && ChannelListManager.isFavouriteFilterEnabled()) {
            CHANNEL_MODE_FAVOURITES
        } else {
            CHANNEL_MODE_ALL
        },
    )

    /**
     * No deduplication, so a listener added twice is called twice for each result and failure.
     */
    val listeners = ArrayList<ChannelListener>()

    /** The current mode; its number is the channel mode. */
    var channelModes: ChannelItem
        get() = mode
        set(value) {
            mode = value
        }

    /** The running filter query, if any. */
    val disposable: Disposable?
        get() = job

    /**
     * Forwards force unchanged; favourites use the same query and differ only in the predicate.
     */
    fun refreshFavouriteChannels(force: Boolean) = refreshChannels(force)

    fun refreshChannels(force: Boolean = false) {
        val refreshedMode = if (ChannelListManager.isFavouriteFeatureEnabled() && ChannelListManager.isFavouriteFilterEnabled()) {
            CHANNEL_MODE_FAVOURITES
        } else {
            CHANNEL_MODE_ALL
        }

        // A forced refresh returns early when the mode is and stays all channels; e.g. force=true,
        // mode 0, refreshed 0 does nothing, while any switch to or from favourites still runs.
        if (force && mode.channelNumber == CHANNEL_MODE_ALL && refreshedMode == CHANNEL_MODE_ALL) {
            return
        }

        // The ChannelItem is replaced only when its number changes.
        if (mode.channelNumber != refreshedMode) {
            mode = ChannelItem(refreshedMode)
        }

        // Runs a fresh filter query instead of reusing the cached channels list.
        ChannelListManager.createChannelFilter()
            .apply {
                // same query as in loadChannels()
                flags = 32
                filterMode = 1
            }
            .filter()
            .apply {
                // Captured here so a later refresh that changes mode cannot alter this run's
                // predicate or the mode number it reports.
                val currentMode = mode
                val modeNumber = currentMode.channelNumber
                // Disposing the earlier run first stops it from reporting once this one has
                // started.
                job?.dispose()
                job = FilteredListObserver(
                    this,
                    // keeps only favourites unless all channels are shown
                    { channel: Channel -> currentMode.channelNumber == CHANNEL_MODE_ALL || channel.isFavouriteChannel },
                    object : ContentCallback {
                        override fun onLoaded(filteredChannels: List<Channel>) {
                            listeners.forEach { it.onChannelsFiltered(modeNumber, filteredChannels) }
                        }

                        override fun onError(t: Throwable) {
                            // On failure, listeners receive the unfiltered list the query
                            // returned.
                            listeners.forEach { it.onLoadFailed(t, this@apply) }
                        }
                    },
                ).apply { execute() }
            }
    }

    fun loadChannels(): ArrayList<Channel> = ChannelListManager.createChannelFilter()
        .apply {
            flags = 32
            filterMode = 1
        }
        .filter()
        .apply {
            channels = this
            // Caches first, so the refresh can see the list; with force false the early return
            // never applies, so listeners are always notified after a load.
            refreshChannels(false)
        }

    /**
     * Takes the first channel in list order with an lcn above afterNumber and no playback-rights
     * entries; null if none.
     */
    fun findChannelAfter(afterNumber: Int): Channel? = getVisibleChannels().firstOrNull {
        it.lcn > afterNumber &&
            PlatformRightsManager.getPlaybackRights(it).isNullOrEmpty()
    }

    /**
     * Returns null when there is no last seen channel, even with wrap set.
     */
    fun getNextChannel(wrap: Boolean): Channel? = ChannelListManager.getLastSeenChannel()?.let { channel ->
        findChannelAfter(channel.lcn)
            ?: if (wrap && getVisibleChannels().isNotEmpty()) {
                // Searches from just below the first visible lcn, e.g. a first lcn of 1 gives
                // findChannelAfter(0), which returns that channel or, if it has rights entries, a
                // later one.
                findChannelAfter(getVisibleChannels().first().lcn - 1)
            } else {
                null
            }
    }

    fun findChannelBefore(beforeNumber: Int): Channel? = getVisibleChannels()
        .reversed()
        .firstOrNull {
            it.lcn < beforeNumber
                && PlatformRightsManager.getPlaybackRights(it).isNullOrEmpty()
        }

    fun getPreviousChannel(wrap: Boolean): Channel? = ChannelListManager.getLastSeenChannel()?.let { channel ->
        findChannelBefore(channel.lcn)
            ?: if (wrap && getVisibleChannels().isNotEmpty()) {
                // Mirrors the forward wrap, e.g. a last lcn of 99 gives findChannelBefore(100).
                findChannelBefore(getVisibleChannels().last().lcn + 1)
            } else {
                null
            }
    }

    /**
     * Loads on first use when channels is null; with the favourites filter on, returns a new
     * filtered list, otherwise the cached list itself.
     */
    fun getVisibleChannels(): ArrayList<Channel> = if (ChannelListManager.isFavouriteFilterEnabled()) {
        (channels ?: loadChannels()).filterTo(ArrayList()) { it.isFavouriteChannel }
    } else {
        channels ?: loadChannels()
    }

    fun openChannel(
        context: Context,
        channel: Channel,
        inPreviewMode: Boolean = true
    ) {
        // Nothing opens if the channel yields no feed item or no primary location; inPreviewMode
        // is passed on as auto.
        channel
            .toFeedItem(context, 0, null)
            ?.findPrimaryLocation()
            ?.also { feedItemLocation ->
                AppRouter.openItem(
                    context,
                    feedItemLocation,
                    channel,
                    auto = inPreviewMode,
                    playerOptions = null,
                )
            }
    }
}
