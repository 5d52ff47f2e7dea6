/*
 * Loads and shows the guide entries of one channel for a time range, and scrolls its row to the
 * entry running at a given moment. setTimeRange starts a ChannelEpgInteractor over a widened
 * window. The interactor reports back through onFeedLoaded or onError, which fill the view and an
 * index of items by start time. Positioning goes through ChannelListPresenter.updateEpgPosition,
 * which works out the target time and calls back showChannel. scrollTo should run before
 * setTimeRange so its hour shifts widen the load, and showTile must set the list presenter before
 * a load finishes.
 */
package epg

import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import epg.channel.ChannelEpgInteractor
import epg.channel.FeedCallback
import events.ChannelsUpdateEvent
import app.events.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter
import java.util.TreeMap

class ChannelEpgPresenter : BasePresenter<EpgTileView.TileItemsView>(), EpgTileView, FeedCallback {
    var listPresenter: ChannelListPresenter? = null
    /**
     * Hour shifts set by scrollTo. setTimeRange only reads them to widen the requested window, so
     * a later scrollTo takes effect on the next load.
     */
    private var offsetHours: Int = 0
    private var windowHours: Int = 0
    private var extraHours: Int = 0
    var channel: Channel? = null
    private var items: List<FeedItem>? = null

    override fun scrollTo(offsetHours: Int, extraHours: Int, windowHours: Int) {
        this.offsetHours = offsetHours
        this.extraHours = extraHours
        this.windowHours = windowHours
    }

    var fromMillis: Long = 0
    var toMillis: Long = 0
    private var rangeLoaded = false
    /**
     * Maps start time in milliseconds to item and is rebuilt on every load, so floorEntry can find
     * the entry that began at or before a moment. When two items share a start time, only the
     * later one in the list is kept.
     */
    private val itemsByTime = TreeMap<Long, FeedItem>()

    override fun setTimeRange(fromMillis: Long, toMillis: Long) {
        // Same range as a finished load: no reload, only reposition within the loaded items.
        // listPresenter must be set through showTile first, or this throws.
        if (rangeLoaded && this.fromMillis == fromMillis && this.toMillis == toMillis) {
            listPresenter!!.updateEpgPosition(this)
            return
        }

        val channel = channel
        if (channel == null || channel.epgId == null) {
            showChannelError("Invalid channel EPG ID")
            return
        }
        this.fromMillis = fromMillis
        this.toMillis = toMillis
        // Clears the loaded flag, so a repeat call with this same range while the load runs starts
        // a new load instead of repositioning.
        rangeLoaded = false

        if (isViewAttached) {
            view!!.setItems(emptyList())
            view!!.showProgress()
        }

        // Cancels a load still running, so its late result cannot replace the items of this range.
        clearDisposables()

        val interactor = ChannelEpgInteractor(this)
        // Example: windowHours 2 and extraHours 1 add 10800000 ms after toMillis; the start moves
        // by offsetHours minus windowHours, so offset 0 loads from two hours before fromMillis.
        val overlapMillis = ((windowHours + extraHours) * 3600000).toLong()
        interactor.channel = channel
        interactor.startDate = fromMillis + (offsetHours - windowHours) * 3600000
        interactor.endDate = toMillis + overlapMillis
        interactor.execute()

        addDisposable(interactor)
    }

    /** The guide row left the screen: its running loads stop. */
    fun onViewDetached() = clearDisposables()

    fun showChannelError(error: String?) {
        if (isViewAttached) {
            view!!.hideProgress()
            view!!.showError(error, false)
        }
    }

    override fun onError(channelEpgId: String?, t: Throwable) {
        Logger2.instance.error(t, "[${channel?.name}] onEpgError: channelEpgId = [$channelEpgId]")
        showChannelError(channelEpgId)
    }

    override fun onFeedLoaded(channelEpgId: String?, items: List<FeedItem>) {
        this.items = items
        rangeLoaded = true

        itemsByTime.clear()
        // Items without a primary location, location reference or start date still reach the view
        // but can never be scrolled to.
        for (item in items) {
            val ctx = item.findPrimaryLocation() ?: continue
            val location = ctx.locationRef ?: continue
            val date = location.startDate ?: continue
            itemsByTime[date.time] = item
        }

        if (isViewAttached) {
            view!!.hideProgress()
            view!!.setItems(items)
        }

        // Throws if showTile has not set the list presenter; the list presenter then calls
        // showChannel with the target time.
        listPresenter!!.updateEpgPosition(this)
    }

    override fun showTile(presenter: epg.ChannelListContract?) {
        listPresenter = presenter as ChannelListPresenter?
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onChannelsUpdateEvent(event: ChannelsUpdateEvent) {
        if (isViewAttached) {
            // Needs channel set whenever a view is attached, or this throws.
            view!!.setFavouriteChannel(channel!!.isFavouriteChannel)
        }
    }

    override fun toString(): String {
        val channel = channel
        channel ?: return super.toString()

        val name = channel.name
        return "${ChannelEpgPresenter::class.java.simpleName}@$name"
    }

    override fun showChannel(millis: Long) {
        if (items == null) return
        if (!isViewAttached) return

        // Picks the last item that starts at or before millis; a moment before the first item
        // scrolls nowhere. Example: items at 10:00 and 11:00 with millis at 10:30 select the 10:00
        // item.
        val entry = itemsByTime.floorEntry(millis)
        entry ?: return

        val item = entry.value
        // indexOf maps the item back to its position in the same list the view was given.
        view!!.scrollToPosition(items!!.indexOf(item))
    }
}
