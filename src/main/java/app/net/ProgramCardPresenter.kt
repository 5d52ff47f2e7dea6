/*
 * Shows a program card for one feed item and keeps its prices, recording state and playback
 * options up to date. bind stores the item, session and endpoint, shows the channel of the primary
 * location and starts the metadata load. showItemDetails then stores the filtered locations and
 * the recording lookups, pushes them to the view, the buttons bars and the side sheet, and either
 * reuses the cached card or starts a ProgramCardLoader. EventBus events for recordings and
 * purchases re-run the refresh methods; the subscription is made in attachView and removed in
 * detachView. feedItem, locations, primaryLocations and secondaryLocations are shared state read
 * by every refresh.
 */
package app.net

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.common.EventBusLifecycleObserver
import app.events.registerOnCreateDestroy
import app.feed10.ProgramDetailsFormatter
import app.feed5.FeedCallbacks
import app.feed5.ProgramCardLoader
import app.metadata2.MetadataPresenter
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrPendingActionResult
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.service.AppRouter
import app.service.AppSettings
import avenues.AvenueWidgetsPresenter
import card.ButtonsBarPresenterImpl
import card.filterLocations
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.ProgramCard
import events.VodPurchaseListChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alrelio.raltetro.R

class ProgramCardPresenter(context: Context, coroutineScope: LifecycleCoroutineScope) :
    MetadataPresenter<Callbacks.Both>(context), Callbacks, FeedCallbacks {
    var endpoint : PlatformApiEndpoint? = null
    var sessionId : String? = null
    var programCard : ProgramCard? = null
    var feedItem: FeedItem? = null
    var listener : ObjectResult? = null

    var sideSheet : ButtonsBarPresenterImpl? = null
    val listeners  = ArrayList<ButtonsBarPresenterImpl>()
    val cardHelper: AvenueWidgetsPresenter = AvenueWidgetsPresenter(context)
    /**
     * Recording location from NpvrManager for the current item; null until showItemDetails or
     * refreshRecordingLocations fills it.
     */
    var primaryLocations : FeedItemLocationAll? = null
    /**
     * Future-recording location from NpvrManager, filled at the same points as primaryLocations.
     */
    var secondaryLocations : FeedItemLocationAll? = null
    /**
     * Locations after filterLocations; stays empty until showItemDetails runs or when it gets a
     * null list.
     */
    var locations : List<Location> = emptyList()
    // Message reported instead of the detailed one when loading the card fails
    val errorMessage: Lazy<String> = lazy { context.getString(R.string.s_error_generic) }

    init {
        this.bindScope(coroutineScope)
    }

    /**
     * Constant true, so isSeries always reports a series.
     */
    val showTvSeries = true

    var pendingRequest: EventBusLifecycleObserver? = null

    override fun attachView(view: Callbacks.Both) {
        this.view = view
        cardHelper.attachView(view)
        // The earlier observer is unregistered first, so calling attachView again does not stack a
        // second EventBus registration for this presenter.
        if (pendingRequest != null) pendingRequest!!.unregister()
        // The lambda reads view, which detachView sets to null before it unregisters.
        pendingRequest = EventBus.getDefault().registerOnCreateDestroy(this, context) { this.view != null }
    }

    fun destroy() {
        this.clearDisposables()
        this.cardHelper.destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
        // Recording events only redo the NPVR lookups, not prices or playback options.
        this.refreshRecordingLocations()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
        this.refreshRecordingLocations()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
        // A purchase change re-pushes prices, locations and playback options with the stored
        // locations.
        this.refreshLocations()
    }

    override fun unregister(listener: ObjectResult?) {
        // Stores the given result target, which notifyListeners uses as the buttons bar, and
        // pushes the current state to it at once.
        this.listener  = listener
        this.notifyListeners()

    }

    override fun detachView() {
        cardHelper.detachView()
        view = null
        clearDisposables()
        if (pendingRequest != null) {
            pendingRequest!!.unregister()
        }
    }

    override fun onProgramSelected(programCard: ProgramCard) {
        this.programCard = programCard
        cardHelper.loadAvenue(programCard)
    }


    fun bind(feedItem: FeedItem, endpoint: PlatformApiEndpoint?, sessionId: String?) {
        AppRouter.refresh(feedItem)
        // The cached card is dropped only when a different item id arrives. If A is bound and its
        // card is loaded, binding A again keeps the card, so showItemDetails skips the loader;
        // binding B clears it.
        if (this.feedItem != null && this.feedItem?.id != feedItem.id) this.programCard = null
        this.feedItem = feedItem
        this.sessionId = sessionId
        this.endpoint = endpoint

        val primaryLocation = feedItem.findPrimaryLocation()
        view?.setChannel(ProgramDetailsFormatter.findChannelForItem(primaryLocation))
        loadMetadata(feedItem, null, null, true, false, false)
    }

    override fun isSeries(): Boolean {
        return showTvSeries
    }

    fun refreshLocations() {
        // AppRouter.resolveLocation may give null, which showPrices accepts.
        view?.showPrices(
            feedItem, locations,
            AppRouter.resolveLocation(locations)
        )
        for (l in listeners) {
            l.showLocations(this.locations)
        }
        if (sideSheet != null) sideSheet!!.showLocations(this.locations)
        val primaryLocation = feedItem?.findPrimaryLocation()
        for (l in listeners) {
            // Every bar and the side sheet get the same fixed flags plus the primary location.
            l.showPlaybackOptions(true, false, false, false, primaryLocation)
        }
        if (sideSheet != null) sideSheet!!.showPlaybackOptions(true, false, false, false, feedItem?.findPrimaryLocation())
        // Runs last so playback info sees the locations just pushed.
        notifyListeners()
    }

    fun refreshRecordingLocations() {
        // Both lookups are keyed by item id and the primary location's locationRef; with no item
        // bound, both keys are null.
        val primaryLocation = feedItem?.findPrimaryLocation()?.locationRef
        primaryLocations = NpvrManager.getRecordingLocation(feedItem?.id, primaryLocation)
        secondaryLocations = NpvrManager.getFutureRecordingLocation(feedItem?.id, primaryLocation)
        notifyListeners()
    }

    fun notifyListeners() {
        val primaryLocation: FeedItemLocationAll? =
                if (feedItem != null) feedItem!!.findPrimaryLocation()?.locationRef else null
        val buttonsBar = listener
        // listener is null until unregister sets it, and then it is skipped.
        buttonsBar?.showFeedItemLocations(feedItem?.id, primaryLocation, primaryLocations, secondaryLocations, locations)
        view?.showPlaybackInfo(feedItem?.id, primaryLocation, primaryLocations, secondaryLocations, locations)
    }

    override fun showItemDetails(feedItem: FeedItem, metadataProgram: MetadataProgram?, episodes: MetadataProgram?,
                                 locations: List<Location>?, channels: List<Location>?) {
        val primaryLocation: FeedItemLocationAll? =
                if (this.feedItem != null) this.feedItem!!.findPrimaryLocation()?.locationRef else null
        primaryLocations = NpvrManager.getRecordingLocation(this.feedItem?.id, primaryLocation)
        secondaryLocations = NpvrManager.getFutureRecordingLocation(this.feedItem?.id, primaryLocation)
        // Stores the filtered list before refreshLocations, which reads this field.
        this.locations = if (locations != null) filterLocations(locations) else emptyList()
        refreshLocations()
        if (programCard != null) {
            this.onProgramSelected(programCard!!)
        } else {
            // Earlier disposables are cleared before the new loader is added. The loader gets this
            // presenter as its FeedCallbacks, and onFeedError is one of those callbacks.
            clearDisposables()
            val feedCardLoader = ProgramCardLoader(this)
            feedCardLoader.feedItem = feedItem
            // sessionId is passed to the loader as cardKey.
            feedCardLoader.cardKey = sessionId
            feedCardLoader.endpoint = endpoint
            feedCardLoader.execute()
            this.addDisposable(feedCardLoader)
        }
    }

    override fun onFeedError(feedItem: FeedItem, e: Throwable) {
        // Release builds show the generic string, read lazily on the first failure. Debug builds
        // show the item id and the cause, or the throwable itself when it has no cause, e.g.
        // "Failed to retrieve card of 42 (java.io.IOException)".
        val error: String = if (!AppSettings.isDebugBuild) {
            errorMessage.value
        } else {
            "Failed to retrieve card of " + feedItem.id + " (" + (e.cause ?: e) + ")"
        }
        reportError(error)
    }

    override fun register(sideSheet: ButtonsBarPresenterImpl?) {
        // Playback options are pushed at once, so a newly registered side sheet does not wait for
        // the next refresh; passing null detaches it.
        this.sideSheet = sideSheet
        val primaryLocation = feedItem?.findPrimaryLocation()
        this.sideSheet?.showPlaybackOptions(true, false, false, false, primaryLocation)
    }
}
