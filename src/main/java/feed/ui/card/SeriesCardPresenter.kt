/*
 * Presents a series card. showItemDetails gathers recording and filtered locations for the current
 * related item and pushes them to the EpisodeCardView, the card view, the buttons-bar listeners
 * and an optional detail presenter. It then either reuses a cached SeriesCard or starts a
 * SeriesCardLoader with this presenter as callback. Cards go to seriesRenderer, which is bound to
 * the same view in attachView and released in detachView and destroy. Load errors become a fixed
 * text in release builds and a detailed message in debug builds, while an EventBus observer and
 * VOD purchase events keep the view current.
 */
package feed.ui.card

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.common.EventBusLifecycleObserver
import app.events.registerOnCreateDestroy
import app.metadata2.MetadataPresenter
import app.vellaro.tasks.NpvrManager
import app.service.AppRouter
import app.service.AppSettings
import avenues.AvenueWidgetsPresenter
import avenues.NotConnectedText
import card.ButtonsBarPresenterImpl
import card.ButtonsBarView2
import card.filterLocations
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.SeriesCard
import events.VodPurchaseListChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import series.SeriesCallback
import series.SeriesCardLoader
import app.net.Callbacks.Both as EpisodeCardView

class SeriesCardPresenter(
        context: Context,
        coroutineScope: LifecycleCoroutineScope) :
        MetadataPresenter<EpisodeCardView>(context),
        SeriesCardPresenterContract,
        SeriesCallback {

    /**
     * Set only by onSeriesReceived; once it is set, showItemDetails reuses it and starts no
     * loader.
     */
    private var seriesCard: SeriesCard? = null
    private val seriesRenderer = AvenueWidgetsPresenter(context)
    var endpoint: String? = null
    var platformEndpoint: PlatformApiEndpoint? = null
    private var cardView: ButtonsBarView2? = null
    private var detailPresenter: ProgramPresenterContract? = null
    private val listeners = ArrayList<ButtonsBarView2>()
    private var primaryLocation: FeedItemLocationAll? = null
    private var secondaryLocation: FeedItemLocationAll? = null
    /**
     * Hold the last showRecording and showPrevious values from addListener, which refreshListeners
     * applies to every listener.
     */
    private var primaryFlag = false
    private var secondaryFlag = false
    var pendingJob: EventBusLifecycleObserver? = null
    private var locations: List<Location> = emptyList()
    /**
     * Built on first use, so the text is read only when an error is reported, and it is reused
     * after that.
     */
    private val errorText by lazy { NotConnectedText(context, 0).invoke() as String }

    init {
        bindScope(coroutineScope)
    }

    override fun isSeries(): Boolean {
        return true
    }

    override fun setDetailPresenter(presenter: ProgramPresenterContract?) {
        detailPresenter = presenter
        // Refreshes at once, so a newly set detail presenter gets the current source and recording
        // locations.
        updateViews()
    }

    override fun attachCardView(view: ButtonsBarPresenterImpl?) {
        cardView = view
        val item = metadataState.currentRelatedItem
        // The card view gets only the fourth flag true, with the primary location of the current
        // related item.
        cardView?.showPlaybackOptions(false,
                false, false, true,
                item?.findPrimaryLocation())
    }

    override fun attachView(view: EpisodeCardView) {
        this.view = view
        seriesRenderer.attachView(view)
        // Drops the observer from an earlier attach before registering a new one, so repeated
        // attaches keep a single registration.
        pendingJob?.unregister()
        pendingJob =
                EventBus.getDefault().registerOnCreateDestroy(this, context) {
                    requestToolbarAndViewUpdates()
                }
    }

    override fun detachView() {
        seriesRenderer.detachView()
        view = null
        clearDisposables()
        pendingJob?.unregister()
    }

    fun destroy() {
        clearDisposables()
        seriesRenderer.destroy()
    }

    override fun formatRange(start: Int, end: Int): String {
        val metadataState = metadataState
        val widget = AppRouter.getOptions(metadataState.metadata)
        // Falls back to an empty string when there are no options for the metadata or the options
        // give no URL for this series and range.
        if (widget != null) {
            val series = metadataState.metadata?.seriesId
            val range = widget.getImageUrl(context, series, start, end)
            if (range != null) {
                return range
            }
        }
        return ""
    }

    override fun showItemDetails(item: FeedItem,
                                 details: MetadataProgram?,
                                 series: MetadataProgram?,
                                 episodeLocations: List<Location>?,
                                 locations: List<Location>?) {

        val metadataState = metadataState
        val location = metadataState.currentRelatedItem?.findPrimaryLocation()
        val ref = location?.locationRef
        // Recording locations come from the current related item, not from the item argument.
        primaryLocation = NpvrManager.getRecordingLocation(metadataState.currentRelatedItem?.id, ref)
        secondaryLocation = NpvrManager.getFutureRecordingLocation(metadataState.currentRelatedItem?.id, ref)
        // Only the locations argument is kept, after filterLocations; episodeLocations is not used
        // here.
        this.locations = locations?.let { filterLocations(it) } ?: emptyList()

        view?.setChannel(
                ProgramDetailsFormatter.findChannelForItem(metadataState.currentRelatedItem?.findPrimaryLocation()))

        // The locations are set above before these calls, so the view, the card view and the
        // listeners all see the new list.
        notifyLocations()
        refreshListeners()

        val card = seriesCard
        if (card != null) {
            onSeriesReceived(card)
        } else {
            // Earlier disposables are cleared before the new loader is added, so only this loader
            // stays registered.
            clearDisposables()
            SeriesCardLoader(2, this).apply {
                // The item's id must be non-null here; otherwise this throws a
                // NullPointerException.
                assetId = item.id!!
                seriesKey = this@SeriesCardPresenter.endpoint
                endpoint = this@SeriesCardPresenter.platformEndpoint
                currentFeedItem = item
            }.also {
                // This presenter was passed to the loader as its SeriesCallback.
                it.execute()
                addDisposable(it)
            }
        }

        // Runs right after the loader starts, so the detail presenter and the view get the
        // recording locations without waiting for the card.
        updateViews()
    }

    override fun onSeriesUpdated(card: SeriesCard) {
        // Unlike onSeriesReceived, this renders the card without caching it in seriesCard.
        seriesRenderer.loadAvenue(card)
    }

    override fun onSeriesFailed(seriesId: String, error: Throwable) {
        // Release builds report the quoted not-connected text. Debug builds report the series id and
        // the error's cause, or the error itself when it has no cause.
        reportError(
                if (!AppSettings.isDebugBuild()) {
                    errorText
                } else {
                    "Failed to retrieve card of $seriesId (${error.cause ?: error})"
                })
    }

    override fun onError(error: Throwable) {
        // Works like onSeriesFailed, but the debug message takes the series id from the current
        // metadata, which can print as null.
        reportError(if (!AppSettings.isDebugBuild()) {
            errorText
        } else {
            "Failed to retrieve card of ${metadataState.metadata?.seriesId} (${error.cause ?: error})"
        })
    }

    override fun onSeriesReceived(card: SeriesCard) {
        seriesCard = card
        seriesRenderer.loadAvenue(card)
    }

    fun addListener(listener: ButtonsBarView2?,
                    showRecording: Boolean,
                    showPrevious: Boolean) {
        // The flags are stored even when the listener is null or already added; in that case they
        // apply only at the next refreshListeners call.
        primaryFlag = showRecording
        secondaryFlag = showPrevious
        if(listener != null && !listeners.contains(listener)) {
            listeners += listener
            refreshListeners()
        }
    }

    private fun refreshListeners() {
        val metadataState = metadataState
        val metadata = metadataState.metadata
        val primary = metadataState.currentRelatedItem?.findPrimaryLocation()
        for (entry in listeners) {
            entry.showPlaybackOptions(false,
                    primaryFlag, secondaryFlag, metadata != null,
                    primary)
            entry.showLocations(locations)
        }
    }

    private fun notifyLocations() {
        view?.showPrices(metadataState.currentItem,
                locations, AppRouter.resolveLocation(locations))
        listeners.forEach { it.showLocations(locations) }
        cardView?.showLocations(locations)
    }

    private fun updateViews() {
        val metadataState = metadataState
        val item = metadataState.currentRelatedItem
        val ref = item?.findPrimaryLocation()?.locationRef
        detailPresenter?.setSource(metadataState.metadata)
        // The last argument is always null here, both for the detail presenter and for the view.
        detailPresenter?.showFeedItemLocations(item?.id, ref, primaryLocation, secondaryLocation, null)
        view?.showPlaybackInfo(item?.id, ref, primaryLocation, secondaryLocation, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVodPurchaseListChangedEvent(@Suppress("UNUSED_PARAMETER") event: VodPurchaseListChangedEvent) {
        notifyLocations()
    }
}
