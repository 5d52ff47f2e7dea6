/*
 * Decides, for the selected feed item location, whether a tile shows its play controls and which
 * transactional location lists it offers, and sends these choices to its FeedCallbacks view.
 * updateActions and updateLocationLists read the shared selection and location lists, and both run
 * again on the main thread when the VOD purchase list changes. The alias properties are delegated
 * to the real fields, so the card presenter and this class read and write the same state.
 */
package app.content

import android.content.Context
import android.view.ContextThemeWrapper
import cast2.CastSessionManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import app.common.EventBusLifecycleObserver
import app.ui.clicks.findFragmentActivity
import app.card.ProgramLabels
import events.VodPurchaseListChangedEvent
import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import app.feed10.canPlayOn
import app.feed10.LocationUtils.isAvailableNow
import app.vellaro.tasks.isNotRecorded
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player2.toPlayerType
import presenter.BasePresenter
import app.service.AppRouter
import subscriber.EventSubscriber
import java.util.Date

class PurchaseAvailabilityPresenter(val themeContext: ContextThemeWrapper): BasePresenter<FeedCallbacks>(), EventSubscriber {
    var locations: List<Location> = emptyList()
    var otherLocations: List<Location> = emptyList()
    var feedSelection: FeedItemLocationContext? = null
    var channelData: Channel? = null
    var playbackUrl: PlaybackUrl? = null
    var subtitle: CharSequence? = null
    var isLive: Boolean = false
    var subscription: EventBusLifecycleObserver? = null

    /**
     * The view is cleared first, so later updates in flight call view?. and do nothing.
     */
    fun detach() {
        view = null
        subscription?.unregister()
    }

    /** The card presenter's names for the state it resets on each bind, and for the two refreshes. */
    var selectedItem: FeedItemLocationContext? by ::feedSelection
    var pendingAction: Channel? by ::channelData
    var menu: PlaybackUrl? by ::playbackUrl
    var menuTitle: CharSequence? by ::subtitle
    var menuShown: Boolean by ::isLive
    var actions: List<Location> by ::locations
    var visibleActions: List<Location> by ::otherLocations
    fun refreshActions() = updateActions()
    fun refreshMenu() = updateLocationLists()

    /** Detaches the tile, as the card presenter does on each bind and unbind. */
    fun release() = detach()

    fun startPlayback(context: Context, feedSelection: FeedItemLocationContext?,
                      dismissOnDisconnect: Boolean) {
        // A non-null argument overrides the stored selection for this call only.
        val fs = feedSelection ?: this.feedSelection
        AppRouter.openItem(context, fs, channelData, dismissOnDisconnect)
    }

    fun getFeedItem(): FeedItem? {
        return feedSelection?.feedItem
    }
    fun getLocationInfo(): FeedItemLocationAll? {
        return feedSelection?.locationRef
    }
    fun showLocationsDialog(context: Context?, locations: List<Location>,
                                    subtitle: CharSequence?) {
        val fragmentActivity = findFragmentActivity(context)
        if (fragmentActivity != null) {
            ProgramLabels.showUnsupportedFeature(fragmentActivity, locations)
        }
    }

    /**
     * Only transactional locations produce lists; any other selection sends three nulls. If either
     * list resolves to a playable location, both results are null. Otherwise series items use
     * otherLocations and the rest use locations. Locations that become available only after now
     * are dropped, and the rest are split on isPlayable.
     */
    fun updateLocationLists() {
        val locationInfo = getLocationInfo()
        if (locationInfo?.isTransactional == true) {
            var list: List<Location>? = locations
            val list1 = otherLocations
            val playable = AppRouter.resolveLocation(locations) != null ||
                    AppRouter.resolveLocation(list1) != null
            if (playable) {
                // something can already be played, so no location lists are shown
                list = null
            } else if (getFeedItem()?.seriesData != null) {
                list = list1
            }
            val now = Date()
            val unplayableLocs = list?.filterTo(ArrayList()) {
                !it.isPlayable && !it.isAvailableAfter(now)
            }
            val playableLocs = list?.filterTo(ArrayList()) {
                it.isPlayable && !it.isAvailableAfter(now)
            }
            view?.showResults(unplayableLocs, playableLocs, subtitle)
        } else {
            view?.showResults(null, null, null)
        }
    }

    /**
     * The checks run in order: a live series hides the controls without the favourite, a game
     * hides them but sets the favourite, and any other item shows controls by location type. An
     * unknown or null type hides them.
     */
    fun updateActions() {
        if (isLive) {
            if (getFeedItem()?.hasSeriesData() == true) {
                view?.setControlsVisible(false)
                view?.setFavourite(false)
                return
            }
        }

        if (getLocationInfo()?.isGame == true) {
            view?.setControlsVisible(false)
            view?.setFavourite(true)
            return
        }

        val available = isAvailableNow(getLocationInfo())
        val channel = ProgramDetailsFormatter.findChannelForItem(getLocationInfo())
        val playable = channel != null &&
                channel.canPlayOn(CastSessionManager.CastSessionHelper.currentSessionType(themeContext).toPlayerType())
        val airingNow = if (ProgramDetailsFormatter.isAiringNow(getLocationInfo())) true else false
        val actionsVisible = when (getLocationInfo()?.type) {
            "mdsapp", "app", "catchup", "svod" -> available
            "est", "tvod" -> AppRouter.resolveLocation(locations) != null
            "scheduledevent" -> airingNow && playable
            "channel" -> playable
            "recording" -> available && getLocationInfo() != null && !isNotRecorded(getLocationInfo())
            else -> false
        }
        view?.setFavourite(false)
        view?.setControlsVisible(actionsVisible)
    }
    /**
     * MAIN_ORDERED queues the handler on the main thread, so it runs there even when the event is
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
        updateActions()
        updateLocationLists()
    }
}
