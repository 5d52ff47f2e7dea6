/*
 * Backs a tile's context menu by supplying a watch-entry label through state, purchase labels for
 * playable and not-yet-playable locations, highlight and lock flags, and the actions behind its
 * entries. A coroutine launched at construction fills tileData and the label, either by following
 * the playlist flow or by computing them once. getSubtitle and getBadgeText cache the location
 * lists that canDownload and canShare later read, so those actions return false until the matching
 * label has been built. Several actions first ask ParentalControlManager for access and do their
 * work in its callback. destroy must be called to stop the coroutine and release the playlist
 * repository.
 */
package tile.contextmenu

import android.content.Context
import app.card.ProgramLabels
import app.pelmemex.PelmeMexPlaylist
import app.pelmemex.WatchResumeType as ResumeAction
import app.pelmemex.WatchResumeHelper
import app.pelmemex.WatchResumeSeriesInfo
import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import app.feed10.canPlayOn
import app.vellaro.tasks.isNotRecorded
import app.player2.PlaybackLauncher
import app.player2.toPlayerType
import app.service.AppRouter
import app.service.ParentalControlManager
import app.ui.clicks.findFragmentActivity
import card.cheapestPerType
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.createItemContext
import cast2.CastSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class TileContextMenuInfo(
    private val context: Context,
    private val fromEpg: Boolean,
    scope: CoroutineScope,
    private val itemLocation: FeedItemLocationContext,
    private val locations: List<Location>?,
    private val fromEpgLoad: Boolean,
    private val secondaryLocations: List<Location>?,
    private val program: MetadataProgram?,
    private val url: PlaybackUrl?,
    private val onComplete: () -> Unit
) : TileContextMenuAction(itemLocation, locations) {

    private val repository = PelmeMexPlaylist(context)

    /**
     * Resume info for this tile, written only inside the coroutine held by job. It stays null
     * until that coroutine runs or when nothing resumes, and canEdit falls back to itemLocation
     * while it is null.
     */
    private var tileData: WatchResumeSeriesInfo? = null

    private val primaryLocation: Location? get() = location

    /**
     * Playable locations cached by getSubtitle; canDownload reads them and returns false while
     * this is null.
     */
    private var pendingWatchLocations: ArrayList<Location>? = null
    /**
     * Not-playable locations whose availability has already begun, cached by getBadgeText for
     * canShare.
     */
    private var unexpiredLocations: ArrayList<Location>? = null

    // Label shown on the watch menu entry, null until one is known
    private val mutableState = MutableStateFlow<CharSequence?>(null)
    override val state: StateFlow<CharSequence?> = mutableState.asStateFlow()

    /**
     * For series items opened from the EPG, the label follows every playlist change; otherwise it
     * is computed once. In both cases the launched job is kept so destroy can cancel it.
     */
    private val job: Job? = if (itemLocation.feedItem.hasSeriesData() && fromEpg) {
        scope.launch(Dispatchers.Main) {
            // Each playlist emission recomputes the resume point, and a null playlist is treated
            // as empty.
            repository.playlistFlow.collect { playlist ->
                tileData = WatchResumeHelper.findResumePoint(
                    itemLocation,
                    playlist.orEmpty(),
                    fromEpgLoad,
                    98
                )
                // A null label never reaches mutableState, so the last label stays in place.
                WatchResumeHelper.getResumeLabel(
                    context,
                    tileData
                )?.let { mutableState.value = it }
            }
        }.also {
            // Tells the repository which item is current; this runs right after launch returns,
            // not inside the coroutine.
            repository.updateCurrentItem(itemLocation)
        }
    } else {
        scope.launch(Dispatchers.Main) {
            // Without fromEpgLoad there is no resume data, so getResumeLabel gets null; with it,
            // the live entry for the item is looked up.
            tileData = if (!fromEpgLoad) {
                null
            } else {
                WatchResumeHelper.findLiveEntry(itemLocation)
            }
            WatchResumeHelper.getResumeLabel(
                context,
                tileData
            )?.let { mutableState.value = it }
        }
    }

    /**
     * Returns null when either location list already resolves through AppRouter, which suppresses
     * both purchase labels. Otherwise series items use secondaryLocations and other items use
     * locations. For example, a series whose lists both fail to resolve yields secondaryLocations,
     * which may itself be null.
     */
    fun getFilteredLocations(): List<Location>? {
        if (locations != null && AppRouter.resolveLocation(locations) != null) {
            return null
        }
        if (secondaryLocations != null && AppRouter.resolveLocation(secondaryLocations) != null) {
            return null
        }
        if (locationContext.feedItem.seriesData != null) {
            return secondaryLocations
        }
        return locations
    }

    /**
     * Builds purchase text from the cheapest location of each type among playable locations whose
     * availability has begun, meaning isAvailableAfter(now) is false. As a side effect the list is
     * stored for canDownload, and an empty result leaves any earlier list in place.
     */
    override fun getSubtitle(context: Context): CharSequence? {
        if (AppRouter.isEnabled(locationContext.locationRef)) {
            val filtered = getFilteredLocations()
            if (filtered != null) {
                val date = Date()
                val playable = ArrayList<Location>()
                for (location in filtered) {
                    if (location.isPlayable && !location.isAvailableAfter(date)) {
                        playable.add(location)
                    }
                }
                if (!playable.isEmpty()) {
                    pendingWatchLocations = playable
                    return ProgramLabels.buildPurchaseText(
                        context,
                        null,
                        playable.cheapestPerType()
                    )
                }
            }
        }
        return null
    }

    /**
     * Mirrors getSubtitle over not-playable locations and stores them for canShare; together the
     * two methods split already-available locations by isPlayable.
     */
    override fun getBadgeText(context: Context): CharSequence? {
        if (AppRouter.isEnabled(locationContext.locationRef)) {
            val filtered = getFilteredLocations()
            if (filtered != null) {
                val date = Date()
                val notPlayable = ArrayList<Location>()
                for (location in filtered) {
                    if (!location.isPlayable && !location.isAvailableAfter(date)) {
                        notPlayable.add(location)
                    }
                }
                if (!notPlayable.isEmpty()) {
                    unexpiredLocations = notPlayable
                    return ProgramLabels.buildPurchaseText(
                        context,
                        null,
                        notPlayable.cheapestPerType()
                    )
                }
            }
        }
        return null
    }

    /**
     * Only game locations count, and never for series items opened from the EPG.
     */
    override fun isNew(): Boolean {
        return if (!fromEpg || !locationContext.feedItem.hasSeriesData()) {
            locationContext.locationRef.isGame
        } else false
    }

    override fun isLocked(): Boolean {
        // Locked exactly when a playback URL was passed in; canRemove hands the same url to
        // PlaybackLauncher.
        return url != null
    }

    override fun isSelectable(): Boolean {
        val locationRef = locationContext.locationRef
        return (locationRef.isRecordable || locationRef.isVod || locationRef.type == "internalapp" || locationRef.isGame)
    }

    override fun isHighlighted(): Boolean {
        // Series items from the EPG and games are never highlighted.
        if (!fromEpg || !locationContext.feedItem.hasSeriesData()) {
            val itemContext = locationContext
            val locationRef = itemContext.locationRef
            if (!locationRef.isGame) {
                val availableNow = LocationUtils.isAvailableNow(locationRef)
                val channelManager: ChannelListManager = ProgramDetailsFormatter.channelRepository
                val channel = ProgramDetailsFormatter.findChannelForItem(locationRef)
                val canPlayChannel: Boolean
                if (channel != null) {
                    // The channel check uses the current cast session type, so the result can
                    // change with the cast session.
                    val castType = CastSessionManager.CastSessionHelper.currentSessionType(context)
                    canPlayChannel = channel.canPlayOn(castType.toPlayerType())
                } else {
                    canPlayChannel = false
                }
                val airingNow = ProgramDetailsFormatter.isAiringNow(locationRef)
                val type = locationRef.type
                // Most types return here, and unknown types give false; only est and tvod fall
                // through to the resolve check below. For example, a scheduledevent that is airing
                // on a channel that cannot play on the current player type gives false.
                when (type) {
                    "mdsapp" -> return availableNow
                    "app" -> return availableNow
                    "est" -> {}
                    "svod" -> return true
                    "tvod" -> {}
                    "catchup" -> return availableNow
                    "scheduledevent" -> return airingNow && canPlayChannel
                    "channel" -> return canPlayChannel
                    "recording" -> return availableNow && !locationRef.isNotRecorded
                    else -> return false
                }
                // Purchase types: highlighted only when a location resolves
                return AppRouter.resolveLocation(listOfNotNull(primaryLocation)) != null
            }
        }
        return false
    }

    override fun canEdit(context: Context): Boolean {
        val data = tileData
        // When resume info is present, its location is opened instead of the tile's own.
        val locationToUse = data?.location ?: itemLocation
        // auto is true only when the resume info says WATCH; without tileData it is false.
        val action = data?.show == ResumeAction.WATCH
        val location = locationToUse.locationRef
        // playProgram checks no live start (a tile's own click asks before it), so Watch live asks here as that click does.
        if (location.type == "channel" || location.type == "scheduledevent" && !action && ProgramDetailsFormatter.isAiringNow(location)) {
            // Because && binds tighter than ||, channels always take this path, while scheduled
            // events take it only when they are not a WATCH resume and are airing now. The item
            // opens only inside the access callback.
            ParentalControlManager.getInstance(context).requestAccess(context, createItemContext(null, locationToUse.feedItem), locationToUse.feedItem.parentSection) { AppRouter.openItem(context, locationToUse, auto = action) }
            return true
        }
        // All other locations open at once, without an access check.
        AppRouter.openItem(
            context,
            locationToUse,
            auto = action
        )
        return true
    }

    override fun canOpenDetails(context: Context): Boolean {
        return confirmDeleteQuavaRex(context, program?.title)
    }

    override fun canPlay(context: Context): Boolean {
        return confirmDeleteTellaVan(context, program?.title)
    }

    override fun canShare(context: Context): Boolean {
        // Needs a FragmentActivity for the access request and throws otherwise; it returns false
        // if getBadgeText never stored locations.
        val activity = findFragmentActivity(context) ?: throw UnsupportedOperationException("Invalid activity class")
        val selectedLocations = unexpiredLocations ?: return false
        val feedItem = locationContext.feedItem
        val requestContext = createItemContext(null, feedItem)
        ParentalControlManager.getInstance(activity).requestAccess(
            activity = activity,
            context = requestContext,
            feedSettings = feedItem.parentSection,
            onAuthenticated = FeedRemovalTaskAlt(activity, selectedLocations, program, this)
        )
        return true
    }

    override fun canDownload(context: Context): Boolean {
        val activity = findFragmentActivity(context) ?: throw UnsupportedOperationException("Invalid activity class")
        // Acts only on the playable list that getSubtitle stored, and only after access is
        // granted.
        val selectedLocations = pendingWatchLocations ?: return false
        val feedItem = locationContext.feedItem
        val requestContext = createItemContext(null, feedItem)
        ParentalControlManager.getInstance(activity).requestAccess(
            activity = activity,
            context = requestContext,
            feedSettings = feedItem.parentSection,
            onAuthenticated = FeedRemovalTask(activity, selectedLocations, program, this)
        )
        return true
    }

    override fun canShowBadge(context: Context): Boolean {
        // Runs the caller's completion callback and reports success.
        onComplete.invoke()
        return true
    }

    override fun canRemove(context: Context): Boolean {
        // Returns true even when no FragmentActivity is found and nothing is launched.
        val activity = findFragmentActivity(context)
        if (activity != null) {
            val feedItem = locationContext.feedItem
            if (feedItem != null) {
                val requestContext = createItemContext(null, feedItem)
                ParentalControlManager.getInstance(activity).requestAccess(
                    activity = activity,
                    context = requestContext,
                    feedSettings = feedItem.parentSection,
                    onAuthenticated = PlaybackLauncher(activity, feedItem, url)
                )
            }
        }
        return true
    }

    override fun canShowMenu(context: Context): Boolean {
        // Opens the item through canEdit, including its access check for live items, and ignores
        // canEdit's result.
        canEdit(context)
        return true
    }

    override fun destroy() {
        // Cancelling the job stops label updates, and the playlist repository is released
        // afterwards.
        job?.cancel()
        repository.destroy()
    }
}
