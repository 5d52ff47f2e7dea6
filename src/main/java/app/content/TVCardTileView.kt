/*
 * Renders a TV content card whose layout is data-bound when it is built, and reacts to remote
 * keys, lifecycle events and feed callbacks. The feed callbacks store three flags and two location
 * lists. The key handlers and the inner context menu built by tileContextMenuInfo read them to
 * decide what a play key does and what badge and subtitle text to show. While the owner is
 * resumed, a java.util.Timer runs a RefreshTimerTask on whole ten-second clock boundaries, and
 * later resumes also call refreshFavorite. tileData, scope and tilePresenter are set from outside,
 * and each path that needs them returns false or does nothing while they are null.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alrelio.raltetro.R
import app.feed7.LocalFeedRepository.Companion as AppCatalog
import app.feed10.ProgramDetailsFormatter
import card.PerAssetLocations
import card.cheapestPerType
import app.pelmemex.PelmeMexPlaylist
import app.pelmemex.WatchResumeType as ResumeAction
import app.pelmemex.WatchResumeHelper
import app.pelmemex.WatchResumeSeriesInfo
import app.home.ServiceRegistry
import app.card.ProgramLabels
import app.player2.PlaybackLauncher
import app.service.AppRouter
import app.service.Features
import app.service.ParentalControlManager
import app.tile.TileData
import app.tile.TileDataPresenter
import app.tile.TilePresenter
import tile.contextmenu.EmptyTileContextMenuAction as DefaultTileContextMenu
import tile.contextmenu.TileContextMenuAction
import tile.contextmenu.TileViewProvider
import app.ui.clicks.findFragmentActivity
import app.ui5.TvCardView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.createItemContext
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three show flags and variant are stored under private names and exposed through the
 * read-only aliases below; contentImageType decides whether the context menu follows a series
 * playlist.
 */
class TVCardTileView(
    context: ContextThemeWrapper,
    layoutId: Int,
    val contentImageType: String?,
    private val bottomText: String?,
    private val showTopBadge: Boolean,
    private val showMediaType: Boolean,
    private val showIcon: Boolean,
    private val variant: Int,
) : TvCardView(context), FeedCallbacks, TileViewProvider, DefaultLifecycleObserver {

    /**
     * Required by openDetails, the context menu, the media keys and refreshFavorite; each of them
     * stops early while this is null.
     */
    var tileData: TileData? = null
    var tilePresenter: TilePresenter? = null
    var onDetailsTask: (() -> Any?)? = null
    /**
     * Scope for the context menu's resume-label job and for the refresh launched in onResume; with
     * no scope the menu is not built and that refresh is skipped.
     */
    var scope: CoroutineScope? = null
    /**
     * Set only by showResults: topLocations feeds the menu badge text and bottomLocations its
     * subtitle text.
     */
    private var topLocations: List<Location>? = null
    private var bottomLocations: List<Location>? = null
    private var resultsSummary: CharSequence? = null
    /**
     * These three flags come from the FeedCallbacks setters; on a play key they decide whether
     * playback starts, and the menu reports them as isHighlighted, isNew and isLocked.
     */
    private var controlsVisible: Boolean = false
    private var favourite: Boolean = false
    private var visible: Boolean = false
    private val menuPresenter = PurchaseAvailabilityPresenter(context)
    /**
     * Inflated into this view (attach is true) with ServiceRegistry.registry as the binding
     * component, so the layout's binding adapters resolve through that registry.
     */
    val binding: ViewDataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        layoutId,
        this,
        true,
        ServiceRegistry.registry,
    )
    /**
     * Read from resources rather than a KeyEvent constant, so the favourites key code can differ
     * per device configuration.
     */
    private val KEYCODE_FAVORITES: Int = context.resources.getInteger(R.integer.config_keycode_favorites)
    private val timerInterval: Long = 10_000L
    /**
     * Lets the first onResume only start the timer; later resumes may also refresh at once.
     */
    var firstResume = true
    private val logo = TileDataPresenter.TileTextUpdater(context)
    /**
     * Non-null only between onResume and onPause or the next cancelRefreshTimer call.
     */
    private var refreshTimer: Timer? = null

    /** The presenter, the location lists and the summary that the location actions read. */
    val menuController: PurchaseAvailabilityPresenter get() = menuPresenter
    val seriesLocations: List<Location>? get() = topLocations
    val otherLocations: List<Location>? get() = bottomLocations
    val locationSummary: CharSequence? get() = resultsSummary

    /** The names the TV card presenter binds and unbinds the tile through. */
    var coroutineScope: CoroutineScope? by ::scope
    /**
     * Property-reference delegation: reads and writes go straight through to the backing var, so
     * both names always hold the same value.
     */
    var contentHolder: TilePresenter? by ::tilePresenter
    var onDetailsAction: (() -> Any?)? by ::onDetailsTask
    val showPlay: Boolean get() = showTopBadge
    val showDetails: Boolean get() = showMediaType
    val showSeries: Boolean get() = showIcon
    /**
     * The JVM getter is named getTileLayoutMode, so Java callers use that name rather than
     * getLayoutMode.
     */
    @get:JvmName("getTileLayoutMode")
    val layoutMode: Int get() = variant
    val contentSubtype: String? get() = bottomText

    override fun getTileContextView(): TVCardTileView = this

    override fun setControlsVisible(visible: Boolean) {
        this.controlsVisible = visible
    }

    override fun setFavourite(isFavorite: Boolean) {
        this.favourite = isFavorite
    }

    override fun setEmptyVisible(isBusy: Boolean) {
        this.visible = isBusy
    }

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showError(message: String, shouldClose: Boolean) {}

    /**
     * Does nothing unless an enclosing FragmentActivity is found and an item is given; otherwise
     * PlaybackLauncher runs only after the parental-control check grants access for the item's
     * section.
     */
    override fun showPlayback(item: FeedItem?, url: PlaybackUrl?) {
        val activity = findFragmentActivity()
        if (activity != null && item != null) {
            val itemContext = item.createItemContext(null)
            val pinManager = ParentalControlManager.getInstance(activity)
            pinManager.requestAccess(activity, itemContext, item.parentSection, onGranted = PlaybackLauncher(activity, item, url))
        }
    }

    override fun showResults(
        subscription: ArrayList<*>?,
        channel: ArrayList<*>?,
        summary: CharSequence?,
    ) {
        // The casts are unchecked, so the lists are stored as given; elements are typed only when
        // the menu text reads them.
        @Suppress("UNCHECKED_CAST")
        topLocations = subscription as List<Location>?
        @Suppress("UNCHECKED_CAST")
        bottomLocations = channel as List<Location>?
        resultsSummary = summary
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared and onResume
     * always builds a new Timer.
     */
    fun cancelRefreshTimer() {
        refreshTimer?.let { timer ->
            timer.cancel()
            timer.purge()
        }
        refreshTimer = null
    }

    /**
     * Opens the details of the tile: internal apps show their system app-info screen,
     * other content runs [onDetailsTask].
     */
    fun openDetails(): Boolean {
        // Uses only originalLocationContext, unlike the context menu, which falls back to
        // epgLocationContext.
        val data = tileData ?: return false
        val locationContext = data.originalLocationContext ?: return false
        if (locationContext.locationRef.type == "internalapp") {
            val appId = locationContext.feedItem.id ?: return false
            // An app id missing from the catalog makes this return false and open nothing.
            val app = AppCatalog.apps[appId] ?: return false
            context.startActivity(
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", app.id, null))
            )
        } else {
            val task = onDetailsTask ?: return false
            task.invoke()
        }
        return true
    }

    /**
     * Returns false with no menu when tileData, scope or both location contexts are missing;
     * otherwise the callback's result is returned and the tile title becomes the menu's summary.
     */
    suspend fun tileContextMenuInfo(callback: (TileContextMenuAction) -> Boolean): Boolean {
        val data = tileData ?: return false
        val coroutineScope = scope ?: return false
        val locationContext = data.originalLocationContext ?: data.epgLocationContext ?: return false
        val title = data.title
        val locations = PerAssetLocations.fetchLocations(locationContext.feedItem)
        return callback(TileContextMenu(coroutineScope, locationContext, locations, data, title))
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    /**
     * Runs on every resume: any old timer is cancelled first, so only one timer ever runs per
     * tile.
     */
    override fun onResume(owner: LifecycleOwner) {
        cancelRefreshTimer()
        val now = System.currentTimeMillis()
        // align the refresh ticks on whole intervals of the clock
        val delay = timerInterval - now % timerInterval
        val newTimer = Timer()
        val task = RefreshTimerTask(this)
        newTimer.schedule(task, delay, timerInterval)
        refreshTimer = newTimer
        if (firstResume) {
            firstResume = false
            return
        }
        // When the next tick is at most 500 ms away, as with now % 10000 = 9600 (delay 400), the
        // tick will refresh soon, so no extra refresh is launched.
        if (delay > 500) {
            scope?.launch { refreshFavorite(this@TVCardTileView) }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        cancelRefreshTimer()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    companion object {
        private const val DEFAULT_INDEX = 0

        private fun buildLocationText(config: TVCardTileView, locations: List<Location>?): SpannableStringBuilder? {
            if (locations.isNullOrEmpty() || !AppRouter.isEnabled(locations.first())) {
                return null
            }
            val cheapest = locations.cheapestPerType()
            return ProgramLabels.buildPurchaseText(config.context, null, cheapest)
        }

        /**
         * Skips tiles whose metadata is not built yet. When the feature flag is on and the updater
         * wants a refresh, it clears the data and rebinds on Main; otherwise it only updates the
         * text in place.
         */
        suspend fun refreshFavorite(config: TVCardTileView) {
            val updater = config.logo
            val data = config.tileData
            if (data == null) return
            if (!data.metadataBuilt) return

            if (Features.isEnabled(Features.channelTileRefresh) && updater.needsRefresh(data)) {
                updater.clearTileData(data)
                // bind touches views, so it is switched to Main whatever dispatcher the caller's
                // scope uses.
                withContext(Dispatchers.Main) {
                    config.tilePresenter?.bind(data)
                }
                return
            }

            updater.update(config.context, data, data.originalLocationContext)
        }
    }

    /**
     * Record, info and favourites act only on the first press (repeatCount 0) but consume repeats
     * too; the return true inside let leaves onKeyDown when no location context exists.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 126 and 85 are the media play and play/pause keys
        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // media record key
            if (keyCode == KeyEvent.KEYCODE_MEDIA_RECORD) {
                if (event.repeatCount == 0) {
                    isPressed = true
                    tileData?.let { td ->
                        val locationContext = td.originalLocationContext ?: return true
                        val task: TileContextMenuAction = DefaultTileContextMenu(locationContext)
                        task.onAttach(context)
                    }
                }
            // info key
            } else if (keyCode == KeyEvent.KEYCODE_INFO) {
                if (event.repeatCount == 0) {
                    isPressed = true
                    openDetails()
                }
            } else if (keyCode == KEYCODE_FAVORITES) {
                if (event.repeatCount == 0) {
                    isPressed = true
                    tileData?.let { td ->
                        val locationContext = td.originalLocationContext ?: return true
                        toggleFavorite(locationContext)
                    }
                }
            } else {
                return super.onKeyDown(keyCode, event)
            }
            return true
        }

        // Play keys only mark the tile pressed here; the action happens in onKeyUp, and the key is
        // consumed when any of the three flags is set.
        if (event.repeatCount == 0) {
            isPressed = true
        }

        if (controlsVisible || favourite || visible) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Every handled key clears the pressed state on release; only the play keys then act, and
     * record, info and favourites still pass to super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_RECORD) {
                isPressed = false
            } else if (keyCode == KeyEvent.KEYCODE_INFO) {
                isPressed = false
            } else if (keyCode == KEYCODE_FAVORITES) {
                isPressed = false
            }
        } else {
            isPressed = false
            // controlsVisible or favourite takes priority over visible; when none is set, the key
            // falls through to super.
            if (controlsVisible || favourite) {
                menuPresenter.startPlayback(context, null, false)
                return true
            }
            if (visible) {
                menuPresenter.view?.showPlayback(menuPresenter.getFeedItem(), menuPresenter.playbackUrl)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Items AppRouter does not support are ignored.
     */
    private fun toggleFavorite(locationContext: FeedItemLocationContext) {
        val feedItem = locationContext.feedItem
        if (!AppRouter.isSupported(feedItem)) return
        // Read before toggling, so true means the item was a favourite and the toast reports its
        // removal; no toast appears when the toggle returns false.
        val isFavorite = AppRouter.canHandle(feedItem.seriesData, feedItem)
        if (AppRouter.toggleWishlist(context, feedItem.seriesData, feedItem)) {
            val messageRes = if (isFavorite) R.string.s_favorite_program_removed else R.string.s_favorite_program_added
            ui.ToastHelper.showToast(context, messageRes, 0)
        }
    }

    /**
     * Menu built for one tile. The init block starts a job that fills the subtitle flow with a
     * resume label, and destroy must be called to cancel it and release the playlist.
     */
    inner class TileContextMenu(
        coroutineScope: CoroutineScope,
        locationContext: FeedItemLocationContext,
        locations: List<Location>,
        private val data: TileData,
        private val summary: CharSequence?,
    ) : TileContextMenuAction(locationContext, locations) {

        private val playlist = PelmeMexPlaylist(this@TVCardTileView.context)
        private val subtitleFlow = MutableStateFlow<CharSequence?>(null)
        /**
         * Read-only view of subtitleFlow, returned by both getTileView and state.
         */
        private val tileModel = subtitleFlow.asStateFlow()
        private var seriesInfo: WatchResumeSeriesInfo? = null
        private val job: Job

        /**
         * Both branches assign job, so the val is set on every path.
         */
        init {
            val isSeries = contentImageType == "series"
            // Series path: the card must be of series type and the item must carry series data;
            // any other item gets a single live-entry lookup.
            if (locationContext.feedItem.hasSeriesData() && isSeries) {
                job = coroutineScope.launch(Dispatchers.Main) {
                    // Recomputes the resume point on each playlist emission; a null list is
                    // treated as empty, and a null label keeps the previous subtitle.
                    playlist.playlistFlow.collect { items ->
                        val values = items ?: emptyList()
                        seriesInfo = WatchResumeHelper.findResumePoint(locationContext, values, true, 98)
                        val label = WatchResumeHelper.getResumeLabel(this@TVCardTileView.context, seriesInfo)
                        if (label != null) {
                            subtitleFlow.value = label
                        }
                    }
                }
                // Called after the collector is launched on Main.
                playlist.updateCurrentItem(locationContext)
            } else {
                job = coroutineScope.launch(Dispatchers.Main) {
                    seriesInfo = WatchResumeHelper.findLiveEntry(locationContext)
                    val label = WatchResumeHelper.getResumeLabel(this@TVCardTileView.context, seriesInfo)
                    if (label != null) {
                        subtitleFlow.value = label
                    }
                }
            }
        }

        /**
         * Returns openDetails' result, so the badge shows only when details could actually be
         * opened.
         */
        override fun canShowBadge(context: Context): Boolean {
            return this@TVCardTileView.openDetails()
        }

        override fun isSelectable(): Boolean {
            // Selectable when the item's location is recordable, VOD, an internal app or a game,
            // as for the other tile menus.
            val locationRef = locationContext.locationRef
            return locationRef.isRecordable || locationRef.isVod || locationRef.type == "internalapp" || locationRef.isGame
        }

        override fun canShowMenu(context: Context): Boolean {
            menuPresenter.startPlayback(context, null, true)
            return true
        }

        override fun destroy() {
            job.cancel()
            playlist.destroy()
        }

        override fun canOpenDetails(context: Context): Boolean {
            return confirmDeleteQuavaRex(context, summary ?: "")
        }

        override fun canDownload(context: Context): Boolean {
            val pinManager = ParentalControlManager.getInstance(context)
            val section = locationContext.feedItem.parentSection
            val action = SecondaryLocationsAction(this@TVCardTileView, context)
            // SecondaryLocationsAction runs only when access is granted; the method returns true
            // either way.
            pinManager.requestAccess(context, data, section, onGranted = action)
            return true
        }

        override fun isLocked(): Boolean = visible

        override fun getSubtitle(context: Context): CharSequence? {
            // Null when bottomLocations is null or empty, or when AppRouter does not enable its
            // first location.
            return buildLocationText(this@TVCardTileView, bottomLocations)
        }

        override fun canRemove(context: Context): Boolean {
            menuPresenter.view?.showPlayback(menuPresenter.getFeedItem(), menuPresenter.playbackUrl)
            return true
        }

        override fun getBadgeText(context: Context): CharSequence? {
            return buildLocationText(this@TVCardTileView, topLocations)
        }

        override fun canShare(context: Context): Boolean {
            val pinManager = ParentalControlManager.getInstance(context)
            val section = locationContext.feedItem.parentSection
            val action = PrimaryLocationsAction(this@TVCardTileView, context)
            // Same PIN gate as canDownload, but granting runs PrimaryLocationsAction.
            pinManager.requestAccess(context, data, section, onGranted = action)
            return true
        }

        override fun canPlay(context: Context): Boolean {
            return confirmDeleteTellaVan(context, summary ?: "")
        }

        override fun getTileView(): StateFlow<CharSequence?> {
            return tileModel
        }

        override val state: StateFlow<CharSequence?> get() = tileModel

        override fun isNew(): Boolean = favourite

        /**
         * Falls back to the purchase presenter's location when no resume point was found; the
         * resume flag passed to startPlayback is true only for a WATCH action.
         */
        override fun canEdit(context: Context): Boolean {
            val info = seriesInfo
            val location = info?.location?.locationRef ?: menuPresenter.getLocationInfo()
            // playProgram checks no live start (a tile's own click asks before it), so Watch live asks here as that click does.
            if (location?.type == "channel" || location?.type == "scheduledevent" && info?.action != ResumeAction.WATCH && ProgramDetailsFormatter.isAiringNow(location)) {
                ParentalControlManager.getInstance(context).requestAccess(context, data, locationContext.feedItem.parentSection) { menuPresenter.startPlayback(context, info?.location, info?.action == ResumeAction.WATCH) }
                return true
            }
            menuPresenter.startPlayback(context, info?.location, info?.action == ResumeAction.WATCH)
            return true
        }

        override fun isHighlighted(): Boolean = controlsVisible
    }
}

/** The installed apps the feed repository has catalogued, by app id. */
@Suppress("UNCHECKED_CAST")
private val AppCatalog.apps: Map<String, com.alrelio.raltetro.base.data.model.ChannelDisplay>
    get() = feedCache as Map<String, com.alrelio.raltetro.base.data.model.ChannelDisplay>
