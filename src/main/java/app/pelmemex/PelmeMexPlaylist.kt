/*
 * Builds a playlist of episodes around the current feed item and works out which episode to resume
 * next. updateCurrentItem resolves the click configuration and starts a SeriesCardLoader. The
 * loader's result goes through seriesListener to the AvenueWidgetsPresenter, and the presenter's
 * server items come back through sectionListener into playlistFlow. findNextEpisode then finds the
 * current item in that list and publishes the episode after it to resumeFlow. cancelPendingLoad is
 * shared by every reset path, and destroy ends the presenter.
 */
package app.pelmemex

import android.content.Context
import app.config.ConfigRepository
import app.common.PrefsStore
import app.feed10.CardConfig
import app.feed10.HubCardConfig
import app.feed10.ItemClickResolver
import avenues.AvenueWidgetsPresenter
import avenues.ChannelsListener
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.SeriesCard
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.base.data.model.TellaVanId
import com.alrelio.raltetro.base.data.model.TellaVanLocationId
import com.alrelio.raltetro.base.data.model.WidgetConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import series.SeriesCallback
import series.SeriesCardLoader
import app.pelmemex.WatchResumeType as ResString

class PelmeMexPlaylist(context: Context) {
    private val playlist = AvenueWidgetsPresenter(context.applicationContext)
    private val preferences = PrefsStore.getInstance(context)

    private val resumeLiveData = MutableStateFlow<WatchResumeSeriesInfo?>(null)
    val resumeFlow = resumeLiveData.asStateFlow()

    private var currentItem: FeedItemLocationContext? = null

    private val playlistLiveData = MutableStateFlow<List<FeedItemLocationContext>?>(null)
    val playlistFlow = playlistLiveData.asStateFlow()

    private var loadRequest: SeriesCardLoader? = null

    private val sectionListener = object : ChannelsListener {
        override fun showProgress() = Unit

        override fun hideProgress() = Unit

        override fun showError(message: String, isServerError: Boolean) = Unit

        // Only server deliveries are used, and only when the first item is a Section with cached
        // feed items; otherwise the playlist keeps its previous value. Items with no primary
        // location are dropped, so the playlist can be shorter than the section.
        override fun onItemsUpdated(items: ArrayList<Any?>, isServer: Boolean) {
            if (isServer) {
                val section = items.firstOrNull() as? Section
                val feefItems = section?.cachedFeedItems
                if (feefItems != null) {
                    val f = feefItems.mapNotNull { feedItem ->
                        feedItem.findPrimaryLocation()
                    }
                    playlistLiveData.value = f
                }
            }
        }
    }

    private val seriesListener = object : SeriesCallback {
        override fun onSeriesReceived(seriesCard: SeriesCard) {
            // Only the first widget is kept, so the presenter loads a single avenue. A card with
            // no widgets cancels the load and leaves the playlist null.
            val widget = seriesCard.widgets?.firstOrNull()
            if (widget == null) {
                cancelPendingLoad()
            } else {
                val widgets = listOf(widget)
                val s = seriesCard.copy(widgets = widgets)
                playlist.loadAvenue(s)
            }
        }

        override fun onSeriesUpdated(seriesCard: SeriesCard) = Unit

        override fun onError(e: Throwable) = Unit

        // A failed load disposes the loader and detaches the presenter, so the playlist stays
        // null.
        override fun onSeriesFailed(seriesId: String, t: Throwable) {
            cancelPendingLoad()
        }
    }

    fun updateCurrentItem(item: FeedItemLocationContext?) {
        val p = playlistLiveData
        val r = resumeLiveData
        // A null item clears the tracked item and both flows.
        if (item == null) {
            cancelPendingLoad()
            currentItem = null
            r.value = null
            p.value = null
        } else {
            val feedItem = item.feedItem
            val sd = feedItem.seriesData
            val currentSeriesId = currentItem?.feedItem?.seriesData?.seriesId
            // Reload only when the series, the item or its location changed
            if (sd?.seriesId != currentSeriesId || feedItem.id != currentItem?.feedItem?.id || item.locationRef.id != currentItem?.locationRef?.id) {
                // Stops the old loader and detaches the listener before the flows are cleared, so
                // nothing left over from the previous item lands in the new playlist.
                cancelPendingLoad()
                currentItem = item
                r.value = null
                p.value = null
                val useSeriesCard = preferences.sharedPreferences.getBoolean("pref_key_debug_series_card_as_playlist", false)
                // The debug series-card action applies only when enabled; the other configured action takes precedence
                var onItemClick: WidgetConfig.OnItemClick? = if (useSeriesCard) ConfigRepository.defaultConfig?.onItemClick else null
                ConfigRepository.continuousWatchingConfig?.onItemClick?.let { onItemClick = it }
                // Only CardConfig (carrying a key) and HubCardConfig (carrying an endpoint) lead
                // to a load. Any other result returns with currentItem already set and both flows
                // null. A later call for the same item then passes none of the change checks, so
                // no retry happens.
                val itemClick = ItemClickResolver.resolveForClick(onItemClick, null, feedItem)

                var seriesKey: String? = null
                var endpoint: PlatformApiEndpoint? = null

                val seriesData: SeriesData?
                val episodeFeedItem: FeedItem?

                if (itemClick is CardConfig) {
                    episodeFeedItem = itemClick.episodeFeedItem
                    seriesData = episodeFeedItem?.seriesData
                    seriesKey = itemClick.key
                } else if (itemClick is HubCardConfig) {
                    episodeFeedItem = itemClick.episodeFeedItem
                    seriesData = episodeFeedItem?.seriesData
                    endpoint = itemClick.endpoint
                } else {
                    return
                }

                // Because && binds tighter than ||, this returns when series data is missing or
                // when both the key and the endpoint are null.
                if (seriesData == null || seriesKey == null && endpoint == null) {
                    return
                }

                // The section listener is attached before the loader runs, so the presenter has
                // somewhere to deliver items once loadAvenue is called.
                playlist.attachView(sectionListener)
                val loader = SeriesCardLoader(0, seriesListener).apply {
                    assetId = seriesData.seriesId
                    this.seriesKey = seriesKey
                    this.endpoint = endpoint
                    currentFeedItem = episodeFeedItem
                }
                loader.execute()
                // Kept so that cancelPendingLoad can dispose this loader when the item changes or
                // the playlist is destroyed.
                loadRequest = loader
            }
        }
    }

    /**
     * Works with no pending loader as well, and always detaches the presenter.
     */
    private fun cancelPendingLoad() {
        loadRequest?.let {
            if (!it.isDisposed()) {
                it.dispose()
            }
            loadRequest = null
        }
        playlist.detachView()
    }

    /**
     * Returns silently when there is no current item, no playlist yet, or the item is not in the
     * list. Entries are compared by the key built from both the location id and the item id. For
     * example, a match at index 2 starts the search at index 3.
     */
    suspend fun findNextEpisode() {
        val tellaVanId = TellaVanId(currentItem?.feedItem?.id ?: return)
        val tellaVanLocationId =
            TellaVanLocationId(currentItem?.locationRef?.id ?: return, tellaVanId).toKey()
        val p = playlistFlow.value ?: return
        val n = p.indexOfFirst { ref ->
            val id1 = ref.feedItem?.id
            val id2 = ref.locationRef?.id
            id1 != null && id2 != null && TellaVanLocationId(
                id2,
                TellaVanId(id1)
            ).toKey() == tellaVanLocationId
        }
        if (n < 0) return
        val resume =
            WatchResumeHelper.findNextEpisode(p, n + 1, ResString.WATCH) ?: return
        resumeLiveData.value = resume
    }

    /**
     * Stops any pending load before destroying the presenter.
     */
    fun destroy() {
        cancelPendingLoad()
        playlist.destroy()
    }
}
