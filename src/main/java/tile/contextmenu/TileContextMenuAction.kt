/*
 * Base tile context menu action that decides which menu entries a feed item tile offers and runs
 * the chosen ones. Each decision is keyed on the feed item and location reference in
 * locationContext. Answers come from shared singletons such as AppRouter, NpvrManager,
 * TellaVanManager and the playback tracker, read at call time, so they can change between calls.
 * Entries that need confirmation build a ConfirmDialogBuilder and leave the follow-up to a click
 * listener. They return true as soon as the dialog is shown. Open members default to false for
 * subclasses to override, and final members hold the shared logic.
 */
package tile.contextmenu

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.feed10.ProgramDetailsFormatter as ChannelHelper
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlayingStatus
import app.diamond.DeviceSession
import app.home.ConfirmDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Duration
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrPendingActionHelpers
import quavarex.QuavaRexManager as PlaybackTracker
import app.personaldata.sync.RequestCache as PlayingStatusStore
import app.vellaro.DialogClickListener
import com.alrelio.raltetro.R
import app.service.AppRouter
import app.settings.QuavaRexDialogClickListener
import deeplink.DeepLinkManager as ShareHelper
import app.ui.clicks.findFragmentActivity
import app.tellavan.TellaVanManager

abstract class TileContextMenuAction(
    locationContext: FeedItemLocationContext,
    locations: List<Location>?
) : TileController {

    final override val locationContext: FeedItemLocationContext = locationContext

    /**
     * Null when locations is null. Otherwise it is the first value of the router's resolved pair,
     * or the list's first element when that pair or its value is null. The list must then be
     * non-empty, since first() throws on an empty list.
     */
    val location: Location? = locations?.let {
        AppRouter.resolveLocation(locations)?.let {
            it.first as Location? ?: locations.first()
        } ?: locations.first()
    }

    /**
     * True only when the router has an action for this context, that manager treats the location
     * as playable, and the bookmark percent is 0 to 99. For example, 100 or -1 gives false.
     */
    final override fun getProgress(): Boolean {
        val action = AppRouter.getAction(locationContext)
        if (action != null) {
            val location = locationContext.locationRef
            // The action returned for this context must be a TellaVanManager, or this cast
            // throws.
            val manager = action as TellaVanManager
            if (manager.isPlayableType(location)) {
                val percent = manager.getBookmarkPercent(locationContext)
                if (percent in 0..99) return true
            }
        }
        return false
    }

    /**
     * Returns false, with no dialog, when the feed item has no id. Otherwise it shows the dialog
     * and returns true at once, before the user answers. The delete itself runs in
     * QuavaRexDialogClickListener with the item id.
     */
    fun confirmDeleteQuavaRex(context: Context, itemId: CharSequence?): Boolean {
        val playingListItemId = locationContext.feedItem.id ?: return false
        ConfirmDialogBuilder(context).apply {
            setTitleText(itemId)
            setMessageRes(R.string.s_delete_playing_history_popup_message)
            setCancelButton(null)
            setPositiveButtonRes(
                R.string.s_common_delete,
                QuavaRexDialogClickListener(1, playingListItemId)
            )
        }.show()
        return true
    }

    /**
     * Returns false when the router has no action for this context. The message depends on whether
     * the feed item has series data. The positive button hands the found action and this instance
     * to DeleteHistoryClickListener.
     */
    fun confirmDeleteTellaVan(context: Context, itemId: CharSequence?): Boolean {
        val action = AppRouter.getAction(locationContext) ?: return false
        ConfirmDialogBuilder(context).apply {
            setTitleText(itemId)
            setMessageRes(
                if (locationContext.feedItem.hasSeriesData())
                    R.string.s_delete_viewing_history_series_popup_message
                else
                    R.string.s_delete_viewing_history_single_popup_message
            )
            setCancelButton(null)
            setPositiveButtonRes(
                R.string.s_common_delete,
                DeleteHistoryClickListener(action, this@TileContextMenuAction)
            )
        }.show()
        return true
    }

    /**
     * Open defaults returning false; subclasses override the entries they support.
     */
    override fun canShowBadge(context: Context): Boolean {
        return false
    }

    override fun canShowMenu(context: Context): Boolean {
        return false
    }

    // Recording location of this item: the location itself for a recording, the matching recording for a catch-up
    private fun recordingLocation(): FeedItemLocationAll? {
        val location = locationContext.locationRef
        // Other types give null, as does a catch-up when findRecording returns null. A null here
        // makes isPlayable and canWatchLater false.
        return when (location.type) {
            "recording" -> location
            "catchup" -> NpvrManager.findRecording(locationContext.feedItem.id, location)
            else -> null
        }
    }

    /**
     * Needs a recording location whose availabilityState, for its start, duration and the current
     * time, is exactly Int.MIN_VALUE; any other state gives false.
     */
    final override fun isPlayable(): Boolean {
        val location = recordingLocation()
        val now = System.currentTimeMillis()
        return location != null && ChannelHelper.availabilityState(
            location.startDate,
            location.duration,
            now
        ) == Int.MIN_VALUE
    }

    override fun canRemove(context: Context): Boolean {
        return false
    }

    /**
     * Checks three gates in order: a configured website, a non-null locationRef, and a router
     * handler for it. A missing handler gives false.
     */
    final override fun canRecord(context: Context): Boolean {
        if (!ShareHelper.isWebsiteConfigured(context)) return false
        val location = locationContext.locationRef ?: return false
        return AppRouter.getHandler(location)?.canRecord(location) ?: false
    }

    override fun canOpenDetails(context: Context): Boolean {
        return false
    }

    /**
     * Null rather than false when the router does not support the feed item; otherwise the
     * router's canHandle answer for the series data and the item.
     */
    final override fun getRating(): Boolean? {
        if (!AppRouter.isSupported(locationContext.feedItem)) return null
        val feedItem = locationContext.feedItem
        return AppRouter.canHandle(feedItem.seriesData, feedItem)
    }

    override fun canShare(context: Context): Boolean {
        return false
    }

    override fun canEdit(context: Context): Boolean {
        return false
    }

    /**
     * False when getRecordState is null, and true otherwise. If launchLoginIfGuest returns true,
     * no record request is made. If it returns false, requestRecordSingle is called with the item
     * and its location first.
     */
    final override fun canFavourite(context: Context): Boolean {
        if (getRecordState() == null) return false
        val session = DeviceSession.getInstance(context)
        return if (session.launchLoginIfGuest(context)) true
        else {
            NpvrPendingActionHelpers.requestRecordSingle(
                context,
                locationContext.feedItem,
                locationContext.locationRef
            )
            true
        }
    }

    /**
     * Runs on Dispatchers.Default in the lifecycle scope of the context's FragmentActivity, so it
     * is cancelled with that lifecycle. When no FragmentActivity is found, nothing runs.
     */
    final override fun share(context: Context) {
        context.findFragmentActivity()?.lifecycleScope?.launch(Dispatchers.Default) {
            val feedItem = locationContext.feedItem
            ShareHelper.share(context, feedItem.seriesData, feedItem, locationContext.locationRef)
        }
    }

    /**
     * Returns false, with no dialog, when there is no recording location. Otherwise the OK button
     * hands this action and the recording location to DialogClickListener.
     */
    final override fun canWatchLater(context: Context): Boolean {
        val recordingLocation = recordingLocation() ?: return false
        ConfirmDialogBuilder(context).apply {
            setTitleRes(R.string.s_record_delete_confirmation_title)
            setMessageRes(R.string.s_record_delete_confirmation_message)
            setCancelButton(null)
            setOkButton(DialogClickListener(2, this@TileContextMenuAction, recordingLocation))
        }.show()
        return true
    }

    /**
     * Needs both a router action for this context and an entry for the feed item in
     * TellaVanManager's store.
     */
    final override fun isAvailable(): Boolean {
        if (AppRouter.getAction(locationContext) == null) return false
        return TellaVanManager.getStore().find(locationContext.feedItem) != null
    }

    override fun canPlay(context: Context): Boolean {
        return false
    }

    /**
     * Returns null unless nPVR is enabled and the location's channel is found. A location not
     * available on that channel goes on only for a recording or scheduledevent on an nPVR channel
     * that passes the airing check. The type then decides: recording gives true unless the series
     * is recorded. A scheduledevent gives false with neither a scheduled nor a recorded match,
     * else true unless the series is recorded. A catch-up gives false with no recording. Every
     * other path ends in null.
     */
    final override fun getRecordState(): Boolean? {
        val location = locationContext.locationRef
        val feedItem = locationContext.feedItem
        if (NpvrManager.isNpvrEnabled()) {
            val channel = ChannelHelper.findChannel(location)
            if (channel != null) {
                if (!location.isAvailableOn(channel)) {
                    if (!channel.supportsNpvr() || location.type != "recording" && location.type != "scheduledevent") {
                        return null
                    }
                    val startDate = location.startDate
                    val duration = location.duration
                    // 1: not started yet, 0: on air, -1: ended, -2: unknown
                    val airingState = if (startDate != null && duration != Duration.UNDEFINED) {
                        val start = startDate.time
                        if (start != 0L) {
                            // The end is exclusive. With start 1000 and duration 500, end is 1500,
                            // and at now 1500 the state is already -1.
                            val end = duration.millis + start
                            val now = System.currentTimeMillis()
                            if (now < start) {
                                1
                            } else if (now >= end) {
                                -1
                            } else {
                                0
                            }
                        } else {
                            -2
                        }
                    } else {
                        -2
                    }
                    // Passes only when on air, or for a scheduledevent not yet started. For
                    // example, a scheduledevent starting in an hour (1) passes, while a recording
                    // in the same state returns null, and an ended event (-1) returns null for
                    // both types.
                    if (airingState != 0 && (location.type != "scheduledevent" || airingState != 1)) {
                        return null
                    }
                }
                // When the location is available on the channel, the airing check above is skipped
                // and the type alone decides.
                when (location.type) {
                    "recording" -> {
                        if (!NpvrManager.isSeriesRecorded(feedItem.seriesData?.id, true)) {
                            return true
                        }
                    }
                    "scheduledevent" -> {
                        val scheduled = NpvrManager.findScheduledRecording(feedItem.id, location)
                        val recorded = NpvrManager.findRecording(feedItem.id, location)
                        if (scheduled == null && recorded == null) {
                            return false
                        }
                        if (!NpvrManager.isSeriesRecorded(feedItem.seriesData?.id, true)) {
                            return true
                        }
                    }
                    "catchup" -> {
                        if (NpvrManager.findRecording(feedItem.id, location) == null) {
                            return false
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * False for an item without an id. Otherwise it is true when the tracker's store holds a
     * status under that id. The cast of the store throws if it is another type.
     */
    final override fun hasPlayingStatus(): Boolean {
        val tracker = PlaybackTracker.getInstance()
        val itemId = locationContext.feedItem.id
        val status = if (itemId == null) {
            null
        } else {
            (tracker.store as PlayingStatusStore).statuses()[itemId] as PlayingStatus?
        }
        return status != null
    }

    override fun canDownload(context: Context): Boolean {
        return false
    }

    /**
     * The series data may be null and is passed on as is along with the item.
     */
    final override fun openDetails(context: Context) {
        val feedItem = locationContext.feedItem
        AppRouter.openDetails(context, feedItem.seriesData, feedItem)
    }

    // Adds the item to the wish list or removes it: the wish and unwish entries of the tile menu.
    override fun onAttach(context: Context) {
        AppRouter.toggleWishlist(context, locationContext.feedItem.seriesData, locationContext.feedItem)
    }

    // Neither the menu nor any screen reads these; an action is never expired or focusable.
    override fun onDetach(context: Context) {
    }

    override fun isFocusable(): Boolean = false

    override fun isExpired(): Boolean = false
}
