/*
 * Drives the action buttons of an item card. showPlaybackOptions (or updateActions) stores the
 * shown feed item location and its playback options, then calls updateButtons. updateButtons
 * combines that state with the bit mask in flags and calls show or enable methods on the attached
 * view, one button group at a time in a fixed order. EventBus handlers and the resume playlist
 * flow later rerun only the groups they affect. attachView must come first because it creates the
 * main-thread scope that every launch uses, and detachView cancels that scope and drops the view.
 * User actions hand off to NpvrPendingActionHelpers or AppRouter.
 */
package card

import android.content.Context
import app.common.EventBusLifecycleObserver
import app.pelmemex.PelmeMexPlaylist
import app.pelmemex.WatchResumeType as WatchResumeAction
import app.pelmemex.WatchResumeHelper
import app.pelmemex.WatchResumeSeriesInfo
import app.diamond.DeviceSession
import app.events.registerOnCreateDestroy
import app.feed10.ProgramDetailsFormatter
import app.feed10.canPlayOn
import app.feed10.LocationUtils.isAvailableNow
import app.events.Logger2
import app.metadata.MetadataFetch
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrPendingAction
import app.vellaro.tasks.NpvrPendingActionHelpers
import app.vellaro.tasks.NpvrPendingActionResult
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.vellaro.tasks.NpvrRecordingsDeleted
import app.vellaro.tasks.RequestRecordSeries
import app.vellaro.tasks.isNotRecorded
import app.player2.toPlayerType
import app.service.AppRouter
import cast2.CastSessionManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.SeriesData
import events.QuavaRexEvent
import events.QuavaRexSyncEvent
import events.TellaVanChangedEvent
import events.TellaVanEvent
import events.VodFavoriteListChangedEvent
import events.VodPurchaseListChangedEvent
import events.WishListChangedEvent
import events.WishListSyncEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter
import card.ButtonsBarView2.ButtonsBarViewActions
import java.util.Date

/**
 * Implements ButtonsBarView2 so its owner can push playback options and purchase locations in.
 * view is the ButtonsBarViewActions set by attachView and cleared by detachView, so every update
 * checks it for null before drawing.
 */
class ButtonsBarPresenterImpl(private val context: Context) : BasePresenter<ButtonsBarViewActions>(), ButtonsBarView2 {

    /**
     * Watch-resume playlist built from the card's context. Its playlistFlow drives resume
     * refreshes, and updateCurrentItem tells it which location is shown, or null on detach.
     */
    private val resumeRepository = PelmeMexPlaylist(context)

    /**
     * Set only by showPlaybackOptions. The feed item, location and series data getters below all
     * read from it, so each button update starts here.
     */
    private var feedItemLocation: FeedItemLocationContext? = null

    /**
     * Channel looked up for the shown location when options are set; only the live button's
     * start-over check in updateButtons reads it.
     */
    private var recordingInfo: Channel? = null

    /**
     * Bit mask of allowed button groups. Each update tests one bit, such as 0x20 for
     * setLiveEnabled or 0x400 for the purchase watch button, and turns that group off when the bit
     * is clear. Setting it does not redraw until updateButtons runs.
     */
    var flags = 0

    /**
     * Made anew by each attachView. Launches go through ?. so they are skipped before the first
     * attach, and after detach the cancelled scope stays here, so later launches do not run.
     */
    var scope: CoroutineScope? = null
    /**
     * Changed through updateFlags. While true, updateWatchButtons computes the access inputs only
     * when a resume position of 0 or more is known.
     */
    private var isPending = false
    /**
     * Changed through updateFlags. When a series recording is scheduled it forces the series
     * buttons to (true, true, false).
     */
    private var isTrailerMode = false

    /**
     * EventBus registration from the latest attach; it is unregistered before a new one is made so
     * a reattach leaves only one registration.
     */
    private var viewJob: EventBusLifecycleObserver? = null

    @JvmField
    var playbackUrl: PlaybackUrl? = null

    /**
     * Last result of resolveResumeState. requestResumeSeries opens it and does nothing while it is
     * null.
     */
    private var resumeState: WatchResumeSeriesInfo? = null

    /**
     * True until showPlaybackOptions says otherwise; it gates svod, tvod and est access in
     * updateWatchButtons.
     */
    private var subscriptionAvailable = true

    /**
     * These three come from showPlaybackOptions. isLinear picks between the resume and record
     * layouts, and together with the other two it decides whether a resume point is looked up.
     */
    private var isRecordable = false
    private var isRecording = false
    private var isLinear = false

    /**
     * Set by showLocations and empty until then, which keeps the purchase watch button hidden.
     */
    private var purchaseLocations: List<Location> = emptyList()

    fun attachView(view: ButtonsBarViewActions) {

        // Cancels the previous attach's scope first, so its playlist collector and pending
        // launches stop drawing on the old view.
        this.scope?.cancel()
        // SupervisorJob keeps one failing child, such as a trailer refresh, from cancelling the
        // playlist collector.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        this.scope = scope

        this.view = view

        viewJob?.unregister()
        // Ties the EventBus registration to the context through registerOnCreateDestroy. The
        // callback launches a resume refresh in this attach's scope.
        viewJob = EventBus.getDefault().registerOnCreateDestroy(this, context) {
            scope.launch { refreshShowResumeSeries() }
        }

        // The collection lasts as long as this scope, so cancelling it on detach or reattach ends
        // it.
        scope.launch {
            resumeRepository.playlistFlow.collect { _ ->
                // refresh the resume button on every playlist update
                refreshShowResumeSeries()
            }
        }

        // Draws every button for the new view from whatever state was set before attaching.
        updateButtons()
    }

    fun detachView() {
        // Cancelling stops the collector and any launched work that would otherwise reach the
        // dropped view.
        this.scope?.cancel()
        this.view = null

        this.viewJob?.unregister()
        // Clears the repository's current item so it no longer points at this card's location.
        this.resumeRepository.updateCurrentItem(null)
    }

    private val feedItemLocation1: FeedItemLocationAll?
        get() {
            return this@ButtonsBarPresenterImpl.feedItemLocation?.locationRef
        }

    private val feedItem1: FeedItem?
        get() {
            return this@ButtonsBarPresenterImpl.feedItemLocation?.feedItem
        }

    /**
     * Public form of the feed item; the getFeedItem extension at the end exposes it as a
     * Java-style getter.
     */
    val feedItem: FeedItem? get() = feedItem1

    fun getFeedItemLocation(): FeedItemLocationAll? = feedItemLocation1

    val feedItemType: SeriesData?
        get() {
            return feedItem1?.seriesData
        }

    /**
     * Redraws all groups in a fixed order. refreshShowResumeSeries runs last and may launch work,
     * so the resume button can change after this returns.
     */
    fun updateButtons() {
        updateWishStatus()

        view?.also { view ->
            if ((flags and 0x1) == 0x1) {
                view.setStarred(AppRouter.isSupported(feedItem1))
            } else {
                view.setStarred(false)
            }
        }

        updateRecordingButtons()

        view?.also { view ->
            if ((flags and 0x20) == 0x20) {
                // The live button needs a location, an availability state at neither extreme and a
                // channel with start-over. A null recordingInfo makes the last check false, so
                // live stays off.
                val location = feedItemLocation1
                // neither already ended (MIN_VALUE) nor not yet started (MAX_VALUE)
                val isLiveAndEnabled = location != null
                        && ProgramDetailsFormatter.availabilityState(location.startDate, location.duration, System.currentTimeMillis()) != Int.MIN_VALUE
                        && ProgramDetailsFormatter.availabilityState(location.startDate, location.duration, System.currentTimeMillis()) != Int.MAX_VALUE
                        && recordingInfo?.hasStartoverCatchup() == true // Restart: the channel's start-over right
                view.setLiveEnabled(isLiveAndEnabled)
            } else {
                view.setLiveEnabled(false)
            }
        }

        updateWatchButtons()

        updatePurchaseState()

        view?.also { view ->
            if ((flags and 0x200) == 0x200) {
                // refreshShowTrailerJob is launched rather than awaited, so its result arrives
                // after updateButtons returns. It is skipped entirely while no scope exists.
                scope?.launch { refreshShowTrailerJob(view) }
            } else {
                view.setRecordingActive(false)
            }
        }
        view?.also { view ->
            if ((flags and 0x80) == 0x80) {
                // The wish button is enabled only when a location exists and AppRouter returns a
                // handler that supports it; a missing handler counts as false.
                view.setWishEnabled(feedItemLocation1?.let {(AppRouter.getHandler(it)?.supportsLocation(it) == true)} == true)
            } else {
                view.setWishEnabled(false)
            }
        }
        // The reminder shows for recordable, VOD, game or internalapp locations. With no location
        // it stays hidden even when the bit is set.
        if ((flags and 0x1000) == 0x1000) {
            val location = feedItemLocation1
            val result = (location != null && (
                    location.isRecordable
                            || location.isVod
                            || location.type == "internalapp"
                            || location.isGame
                    ))
            view?.showReminderButton(result)
        } else {
            view?.showReminderButton(false)
        }

        // Bits 0x4000 and 0x8000 feed the delete button and the series-recorded state directly,
        // with no other checks.
        view?.showDeleteButton(
            (flags and 0x4000) == 0x4000
        )

        view?.setSeriesRecorded(
            (flags and 0x8000) == 0x8000
        )

        refreshShowResumeSeries()
    }

    private fun updatePurchaseState() {
        val view = view ?: return

        // The button shows only when some purchase location is playable and isAvailableAfter(now)
        // is false for it, and AppRouter resolves none of the locations. For example, one such
        // location that AppRouter resolves hides the button, and one it cannot resolve shows it.
        if ((flags and 0x400) == 0x400) {
            val now = Date()
            val show = when {
                purchaseLocations.isEmpty() -> false
                purchaseLocations.find { it.isPlayable && !it.isAvailableAfter(now) } == null -> false
                else -> AppRouter.resolveLocation(purchaseLocations) == null
            }
            view.showWatchButton(show)
        } else {
            view.showWatchButton(false)
        }
    }

    private fun updateRecordingButtons() {
        view?.also { view ->

            val location = feedItemLocation1

            // Linear items use the resume layout. Series buttons and recording stay off, and only
            // the resume buttons may show. That needs a location, nPVR enabled and a recordable
            // channel for the location.
            if (isLinear) {

                // BUTTONS_RESUME
                if (
                    location == null
                    || !(NpvrManager.isNpvrEnabled() && ProgramDetailsFormatter.findChannelForItem(location)?.isRecordableChannel == true)
                ) {
                    view.showSeriesButtons(false, false, false)
                    view.showResumeButtons(false, false)
                    view.setRecordingEnabled(false)
                } else {
                    // Bit 0x4 shows the resume buttons. The second flag is whether a recording is
                    // scheduled for the series id, which is passed as null when the item has no
                    // series data.
                    if ((flags and 0x4) == 0x4) {
                        val series = feedItemType
                        view.showResumeButtons(
                            true,
                            NpvrManager.isRecordingScheduled(series?.seriesId, true)
                        )
                    } else {
                        view.showResumeButtons(false, false)
                    }
                    view.showSeriesButtons(false, false, false)
                    view.setRecordingEnabled(false)
                }
            } else {
                // BUTTONS_RECORD

                if (
                    location == null
                    || !(NpvrManager.isNpvrEnabled() && (ProgramDetailsFormatter.findChannelForItem(location)?.let { location.isPlayable(it) } == true || location.type == "recording"))
                ) {
                    // The non-linear layout needs nPVR enabled and either a channel on which the
                    // location is playable or a location of type recording. Otherwise every
                    // recording button is hidden.
                    view.showSeriesButtons(false, false, false)
                    view.showResumeButtons(false, false)
                    view.setRecordingEnabled(false)
                } else {
                    // Resume buttons never show in the record layout.
                    view.showResumeButtons(false, false)

                    // Bit 0x2 gates the series buttons. Since && binds tighter than ||, the
                    // location counts as available either when it is a recording airing now, or
                    // when nPVR is on and its channel can play it.
                    if ((flags and 0x2) == 0x2) {
                        val playingLocation = feedItemLocation1
                        val isAvailableOnDevice =
                            playingLocation?.type == "recording"
                                    && ProgramDetailsFormatter.isAiringNow(playingLocation)
                                    || playingLocation != null
                                        && NpvrManager.isNpvrEnabled()
                                        && ProgramDetailsFormatter.findChannelForItem(playingLocation)?.let { playingLocation.isPlayable(it) } == true
                        if (playingLocation == null || !isAvailableOnDevice) {
                            view.showSeriesButtons(false, false, false)
                        } else {
                            // recording is the item's existing recording at this location, and
                            // anyRecorded holds isNotRecorded of it; both drive the catch-up case
                            // below.
                            val recording = NpvrManager.getRecordingLocation(feedItem1?.id, playingLocation)
                            val anyRecorded = isNotRecorded(recording)

                            // For catch-up, the first button shows when there is no recording or
                            // anyRecorded is true, and the third shows only when there is no
                            // recording. The second never shows.
                            if (playingLocation.type == "catchup") {
                                view.showSeriesButtons(
                                    recording == null || anyRecorded,
                                    false,
                                    recording == null
                                )
                            } else {
                                val series = feedItemType
                                val enabled = NpvrManager.isRecordingScheduled(
                                    series?.seriesId,
                                    true
                                )
                                // A scheduled series recording in trailer mode fixes the layout
                                // without looking at single recordings.
                                if (enabled && isTrailerMode) {
                                    view.showSeriesButtons(true, true, false)
                                } else {
                                    val futureRecording = NpvrManager.getFutureRecordingLocation(
                                        feedItem1?.id,
                                        playingLocation
                                    )

                                    isNotRecorded(futureRecording)

                                    // The second button shows when either a past or a future
                                    // recording exists.
                                    val record1Visible = recording != null || futureRecording != null

                                    // With no series scheduled the third button always shows. With
                                    // one scheduled, it shows only if the future recording matches
                                    // a scheduled recording whose description kind is Single, or,
                                    // when there is no future recording, if a past recording
                                    // exists. For example, a future recording whose matches are
                                    // all of another kind hides it.
                                    val record2Visible = if (enabled) {
                                        if (futureRecording != null) {
                                            val schedule =
                                                futureRecording.matchingScheduledRecordings?.find { scheduled ->
                                                    val scheduledInfo =
                                                        NpvrManager.findScheduledRecordingById(
                                                            scheduled.id
                                                        )
                                                    scheduledInfo?.description?.kind == "Single"
                                                }
                                            schedule != null
                                        } else {
                                            recording != null
                                        }
                                    } else {
                                        true
                                    }

                                    view.showSeriesButtons(true, record1Visible, record2Visible)

                                }
                            }
                        }
                    } else {
                        view.showSeriesButtons(false, false, false)
                    }

                    // Bit 0x800 enables recording only for programs that have ended and have a
                    // recording for which isNotRecorded is false; airing or future programs keep
                    // it off.
                    if ((flags and 0x800) == 0x800) {
                        val pastLocation = feedItemLocation1
                        // only programs that have already ended (MIN_VALUE)
                        if (pastLocation != null
                            && ProgramDetailsFormatter.availabilityState(pastLocation.startDate, pastLocation.duration, System.currentTimeMillis()) == Int.MIN_VALUE
                        ) {
                            val recording = NpvrManager.getRecordingLocation(feedItem1?.id, feedItemLocation1)
                            view.setRecordingEnabled(recording != null && !isNotRecorded(recording))
                        } else {
                            view.setRecordingEnabled(false)
                        }
                    } else {
                        view.setRecordingEnabled(false)
                    }
                }
            }

            // Runs for both layouts. A pending nPVR action for the item, looked up as a series
            // when linear, marks the delete action pending and is passed to showRecordButtons.
            // With no feed item nothing counts as pending.
            val scheduledRecording = feedItem1?.let {
                NpvrPendingActionHelpers.findPendingAction(feedItem = it, feedItemSchedule = feedItemType, isSeries = isLinear)
            } != null

            this.view?.setRecordingDeleteActionPending(scheduledRecording)

            this.view?.showRecordButtons(isLinear, scheduledRecording)
        }
    }

    /**
     * Looks up a resume point only for linear items that are recordable or recording and have bit
     * 0x10000 set. In every other case the resume episode is hidden immediately.
     */
    private fun refreshShowResumeSeries() {
        if (
            isLinear &&
            (isRecordable || isRecording) &&
            (flags and 0x10000 == 0x10000)
        ) {
            // Captures the location before launching, so the lookup uses the state at call time
            // even if showPlaybackOptions runs again meanwhile.
            val location = feedItemLocation

            scope?.launch {
                // Reads the playlist's current value instead of waiting for one; a null value
                // counts as an empty history.
                val playlist = resumeRepository.playlistFlow.value
                resolveResumeState(playlist.orEmpty(), location)
                // The repository's current item is updated only after the resume state has been
                // worked out.
                resumeRepository.updateCurrentItem(location)
            }
        } else {
            view?.showSeriesEpisode(WatchResumeAction.NONE, 0)
        }
    }

    /**
     * isRecordable takes priority: it searches the history for a resume point, isRecording alone
     * looks up the live entry, and with neither flag the state is cleared. The state is stored
     * even when no view is attached, so requestResumeSeries can still use it.
     */
    private suspend fun resolveResumeState(history: List<FeedItemLocationContext>, location: FeedItemLocationContext? = feedItemLocation) {
        this.resumeState = if (isRecordable) {
            WatchResumeHelper.findResumePoint(
                location!!,
                history,
                isRecording,
                98
            )
        } else if (isRecording) {
            WatchResumeHelper.findLiveEntry(
                location
            )
        } else {
            null
        }
        val view = view ?: return
        val resumeState = resumeState
        if (resumeState == null) {
            view.showSeriesEpisode(WatchResumeAction.NONE, 0)
        } else {
            view.showSeriesEpisode(resumeState.show, resumeState.episodeNumber)
        }
    }

    private fun updateWatchButtons() {
        val view = view ?: return
        // Bit 0x40 gates progress and access. Game locations skip every access check and show the
        // favourite instead.
        if ((flags and 0x40) == 0x40) {
            if (feedItemLocation1?.isGame == true) {
                view.setProgressPercent(0, false)
                view.setFavouriteVisible(true)
                return
            }

            var mblEnabled = false
            var watchAndPayBlocked = false
            var willPlay = false
            var castAvailable = false

            // The position is -1 when no location is set, and coerceIn below shows it as 0.
            // Likewise 150 would show as 100.
            val position: Int = feedItemLocation?.let { ProgramDetailsFormatter.getResumePosition(isLinear, it, purchaseLocations) } ?: -1
            // While pending with no position of 0 or more, every access input stays false, so
            // every location type ends with no access.
            if (!isPending || position >= 0) {
                mblEnabled = isAvailableNow(feedItemLocation1)
                watchAndPayBlocked = subscriptionAvailable
                // castAvailable is true when the location's channel can play on the player type of
                // the current cast session.
                castAvailable = ProgramDetailsFormatter.findChannelForItem(feedItemLocation1).let { channel ->
                    channel != null && channel.canPlayOn(CastSessionManager.CastSessionHelper.currentSessionType(context).toPlayerType())
                }
                willPlay = ProgramDetailsFormatter.isAiringNow(feedItemLocation1)
            }

            // Each location type picks its own access rule, and unknown or null types get none.
            // For example, svod needs both subscriptionAvailable and current availability, while
            // tvod and est need subscriptionAvailable and a purchase location that AppRouter
            // resolves.
            val hasAccess = when(feedItemLocation1?.type) {
                "channel" -> castAvailable

                "recording" -> {
                    mblEnabled && feedItemLocation1?.let { !isNotRecorded(it) } == true
                }
                "catchup",
                "app",
                "mdsapp" -> mblEnabled

                "svod" ->
                    watchAndPayBlocked && mblEnabled

                "tvod",
                "est" -> watchAndPayBlocked && AppRouter.resolveLocation(purchaseLocations) != null

                "scheduledevent" -> {
                    willPlay && castAvailable
                }

                else -> false
            }

            view.setFavouriteVisible(false)
            view.setProgressPercent(position.coerceIn(0, 100), hasAccess)

        } else {
            view.setProgressPercent(0, false)
            view.setFavouriteVisible(false)

        }
    }

    /**
     * Opens the whole location context, with showOptions passed as auto.
     */
    fun startPlayback(context: Context, showOptions: Boolean) {
        AppRouter.openItem(
            context,
            feedItemLocation,
            auto = showOptions
        )
    }

    fun requestRecording(context: Context) {
        // A guest is sent to login and nothing is requested.
        if (DeviceSession.getInstance(context).launchLoginIfGuest(context)) {
            return
        }
        val type = feedItemType ?: return
        val item = feedItem1 ?: return

        // Shows the record buttons in the series, pending state before the request starts.
        view?.showRecordButtons(true, true)

        val action = NpvrPendingAction(
            id = type.seriesId,
            actionType = 2
        )

        // A duplicate request is only logged; the new action is still added and run.
        if (NpvrPendingActionHelpers.findPendingAction(feedItem = item, feedItemSchedule = type, isSeries = true) != null) {
            Logger2.warn("Got another request for the same item")
        }

        // Adds the action while holding the list's monitor, so other code that synchronizes on the
        // same list sees each change whole.
        synchronized(NpvrPendingActionHelpers.pendingActions) {
            NpvrPendingActionHelpers.pendingActions.add(action)
        }

        // Runs in the helpers' scope, not this presenter's, so detaching the view does not cancel
        // the request.
        NpvrPendingActionHelpers.scope.launch {
            RequestRecordSeries(
                pendingAction = action,
                context = context,
                store = type,
                feedItem = item
            ).run()
        }
    }

    /**
     * Only the watch and purchase buttons depend on purchase locations, so only those two groups
     * redraw.
     */
    override fun showLocations(purchaseLocations: List<Location>) {
        this.purchaseLocations = purchaseLocations
        updateWatchButtons()
        updatePurchaseState()
    }

    fun requestPay() {
        val view = view

        view?.also { view ->
            scope?.launch {
                // Fetches the item and series metadata together. Either title may be null, and
                // both go to the purchase details along with the current purchase locations.
                val (itemMetadata, seriesMetadata) = coroutineScope(MetadataFetch(feedItem = feedItem1, type = feedItemType))
                view.showFeedDetails(
                    seriesMetadata?.title,
                    itemMetadata?.title,
                    purchaseLocations,
                    feedItem1
                )
            }
        }
    }

    fun requestResumeSeries() {
        val view = view ?: return
        // Does nothing until resolveResumeState has found a point, and it relies on that point's
        // location carrying both a feed item and a location.
        this.resumeState?.also { resumeState ->
            val feedItem: FeedItem = resumeState.location.feedItem!!
            val feedItemLocation: FeedItemLocationAll = resumeState.location.locationRef!!
            val seriesData: SeriesData? = feedItem.seriesData

            // Transactional locations first fetch the asset's locations. The item opens if
            // AppRouter resolves one of them, and the purchase details are shown if it resolves
            // none. Other locations open at once. In both paths auto is set only for WATCH.
            if (feedItemLocation.isTransactional) {
                scope?.launch {
                    val locations = PerAssetLocations.fetchLocations(feedItem)
                    if (AppRouter.resolveLocation(locations) != null) {
                        AppRouter.openItem(
                            context,
                            resumeState.location,
                            auto = resumeState.show == WatchResumeAction.WATCH
                        )

                    } else {
                        val (itemMetadata, seriesMetadata) = coroutineScope(
                            MetadataFetch(
                                feedItem = feedItem,
                                type = seriesData
                            )
                        )
                        view.showFeedDetails(
                            seriesMetadata?.title,
                            itemMetadata?.title,
                            locations,
                            feedItem
                        )
                    }
                }
            } else {
                AppRouter.openItem(
                    context,
                    resumeState.location,
                    auto = resumeState.show == WatchResumeAction.WATCH
                )
            }
        }
    }

    /**
     * Requests a single recording for the shown location. The record buttons are shown with the
     * (isLinear, pending) argument pattern used in updateRecordingButtons.
     */
    fun openRecordingOptions(context: Context) {
        if (DeviceSession.getInstance(context).launchLoginIfGuest(context)) {
            return
        }
        val feedItem = feedItem1 ?: return
        val feedItemLocation = this.feedItemLocation1 ?: return

        view?.showRecordButtons(false, true)

        NpvrPendingActionHelpers.requestRecordSingle(
            context,
            feedItem,
            feedItemLocation
        )
    }

    /**
     * Marks the delete action pending, then requests deletion of the item's recording without a
     * preferred location.
     */
    fun deleteRecording(context: Context) {
        if (DeviceSession.getInstance(context).launchLoginIfGuest(context)) {
            return
        }

        val feedItem = feedItem1 ?: return

        view?.setRecordingDeleteActionPending(true)

        NpvrPendingActionHelpers.requestRecordingDelete(
            originalFeedItem = feedItem,
            bestLocation = null
        )
    }

    /**
     * Returns false when there is no feed item. The wish status is redrawn only after a toggle
     * succeeds.
     */
    fun toggleWishList(context: Context): Boolean {
        val result = feedItem1 != null && AppRouter.toggleWishlist(context, feedItemType, feedItem1)

        if (result) {
            view?.setWishStatus(AppRouter.canHandle(feedItemType, feedItem1))
        }

        return result
    }


    private fun updateWishStatus() {
        view?.also { view ->
            view.setWishStatus(AppRouter.canHandle(feedItemType, feedItem1))
        }
    }



    // external control

    /** The attached buttons bar, null while detached. */
    val actions: ButtonsBarViewActions? get() = view

    /** The watch-resume playlist of the shown item; destroyed with the card. */
    val session: PelmeMexPlaylist get() = resumeRepository

    /** Sets the shown item's playback options and refreshes every button. */
    fun updateActions(subscriptionAvailable: Boolean, isRecordable: Boolean, isRecording: Boolean,
                      isLinear: Boolean, feedItemLocation: FeedItemLocationContext?) =
        showPlaybackOptions(subscriptionAvailable, isRecordable, isRecording, isLinear, feedItemLocation)

    /**
     * Redraws only the group that a changed flag affects; passing unchanged values does nothing.
     */
    fun updateFlags(isPending: Boolean, isTrailerMode: Boolean) {
        if (this.isPending != isPending) {
            this.isPending = isPending
            updateWatchButtons()
        }
        if (this.isTrailerMode != isTrailerMode) {
            this.isTrailerMode = isTrailerMode
            updateRecordingButtons()
        }
    }

    override fun showPlaybackOptions(
        subscriptionAvailable: Boolean,
        isRecordable: Boolean,
        isRecording: Boolean,
        isLinear: Boolean,
        feedItemLocation: FeedItemLocationContext?
    ) {
        this.subscriptionAvailable = subscriptionAvailable
        this.isRecordable = isRecordable
        this.isRecording = isRecording
        this.isLinear = isLinear
        this.feedItemLocation = feedItemLocation

        // The channel is looked up once here and reused by the live check in updateButtons.
        this.recordingInfo = ProgramDetailsFormatter.findChannelForItem(feedItemLocation)

        updateButtons()
    }

    // EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
        // nPVR results can change access to recording locations as well as the record buttons, so
        // both groups redraw.
        updateWatchButtons()
        updateRecordingButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
        updateWatchButtons()
        updateRecordingButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsDeleted(event: NpvrRecordingsDeleted) {
        updateWatchButtons()
        updateRecordingButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onQuavaRexEvent(event: QuavaRexEvent) {
        // QuavaRex events redraw the watch buttons only when a view, a feed item and a location
        // are all set.
        if (view != null && feedItem1 != null && feedItemLocation1 != null) {
            updateWatchButtons()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onQuavaRexSyncEvent(event: QuavaRexSyncEvent) {
        if (view != null && feedItem1 != null && feedItemLocation1 != null) {
            updateWatchButtons()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTellaVanEvent(event: TellaVanEvent) {
        if (view != null && feedItem1 != null && feedItemLocation1 != null) {
            updateWatchButtons()
            // TellaVan events can also change the resume point, so it is refreshed after the watch
            // buttons.
            refreshShowResumeSeries()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTellaVanSyncEvent(event: TellaVanChangedEvent) {
        if (view != null && feedItem1 != null && feedItemLocation1 != null) {
            updateWatchButtons()
            refreshShowResumeSeries()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishListListChanged(event: WishListChangedEvent) {
        // Wish list changes affect only the wish status.
        updateWishStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishListSyncEvent(event: WishListSyncEvent) {
        updateWishStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVodFavoriteListChanged(event: VodFavoriteListChangedEvent) {
        updateWishStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
        // Purchase changes redraw the purchase watch button first, then access and progress.
        updatePurchaseState()
        updateWatchButtons()
    }


    /**
     * Gives outside callers the private resolveResumeState. It always uses the presenter's current
     * location.
     */
    companion object {
        /** Works out [presenter]'s resume state from the watch history (none counts as empty). */
        @JvmStatic
        suspend fun resolveResumeState(presenter: ButtonsBarPresenterImpl, history: List<FeedItemLocationContext>?) =
            presenter.resolveResumeState(history.orEmpty())
    }
}

/** The shown item, as the Java-style getter that callers use. */
fun ButtonsBarPresenterImpl.getFeedItem(): FeedItem? = feedItem
