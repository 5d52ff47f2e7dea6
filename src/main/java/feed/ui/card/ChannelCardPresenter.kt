/*
 * Presents a channel tile: it keeps the recording locations and filtered child locations of the
 * current item and pushes them to the attached ChannelView, to viewHolder and to the buttons-bar
 * listeners. showItemDetails fills this state from a new item and then calls refreshLocations.
 * refreshLocations updates purchase info, hands the locations to each listener and, for non-series
 * items, runs applyLocations and notifyVisibility. A VOD purchase list change or a recordings
 * update reruns part of that path without a new item, and isSeries gates applyLocations in both.
 */
package feed.ui.card

import android.content.Context
import app.net.ObjectResult
import app.vellaro.tasks.NpvrManager
import app.service.AppRouter
import app.tile.TileMetadataPresenter
import card.ButtonsBarView2
import card.filterLocations
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.createItemContext
import events.VodPurchaseListChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import feed.ui.card.ChannelPresenterContract.ChannelView

class ChannelCardPresenter(context: Context) :
        TileMetadataPresenter<ChannelView>(context), ChannelPresenterContract {

    /**
     * Set from NpvrManager for the item id and primary location ref, both in showItemDetails and
     * in onRecordingsUpdated.
     */
    private var primaryLocation: FeedItemLocationAll? = null
    private var secondaryLocation: FeedItemLocationAll? = null
    private var listeners: List<ButtonsBarView2> = emptyList()
    private val viewHolder = ObjectResult()

    /**
     * Holds only childLocations passed through filterLocations, and stays empty until
     * showItemDetails runs or when childLocations is null.
     */
    private var locations: List<Location> = emptyList()
    private var isSeries: Boolean = false

    override fun attachView(view: ChannelView) {
        super.attachView(view)
        view.onAttached()
        // viewHolder keeps the same view so that applyLocations can update it, and detachView sets
        // it back to null.
        viewHolder.asView = view
    }

    override fun detachView() {
        // Runs before super.detachView(), so the view is still reachable for unbinding.
        view?.unbindViews()
        viewHolder.asView = null
        super.detachView()
    }

    override fun setListeners(listeners: ArrayList<ButtonsBarView2>) {
        this.listeners = listeners
        // Newly set listeners get the primary location of the current related item at once.
        notifyVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVodPurchaseListChangedEvent(@Suppress("UNUSED_PARAMETER") event: VodPurchaseListChangedEvent) {
        refreshLocations()
    }

    override fun onRecordingsUpdated() {
        val metadataState = metadataState
        val feedItem = metadataState.currentRelatedItem
        val ref = feedItem?.findPrimaryLocation()?.locationRef
        // Recomputed from currentRelatedItem, which may differ from the item last given to
        // showItemDetails; with no related item both the id and the ref are null.
        primaryLocation = NpvrManager.getRecordingLocation(feedItem?.id, ref)
        secondaryLocation = NpvrManager.getFutureRecordingLocation(feedItem?.id, ref)
        // Series items skip applyLocations here, the same as in refreshLocations.
        if (!isSeries) {
            applyLocations()
        }
    }

    private fun notifyVisibility() {
        val state = metadataState
        val feedItem = state.currentRelatedItem
        val locationItem = feedItem?.findPrimaryLocation()
        listeners.forEach {
            // Every listener gets the first flag true and the other three false, with the primary
            // location, which is null when there is no related item.
            it.showPlaybackOptions(true, false, false, false, locationItem)
        }
    }

    private fun refreshLocations() {
        // Purchase info is skipped when there is no current item, but the listeners still receive
        // the locations.
        metadataState.currentItem?.let { view?.updatePurchaseInfo(it,
                locations, AppRouter.resolveLocation(locations)) }
        listeners.forEach {
            it.showLocations(locations)
        }

        if (!isSeries) {
            applyLocations()
            notifyVisibility()
        }
    }

    override fun reloadCurrentTile() {
        val feedItem = metadataState.currentRelatedItem
        // With no related item the tile reloads with a null context.
        reloadCurrentTile(if (feedItem != null) {
            feedItem.createItemContext(null)
        } else {
            null
        })
    }

    override fun refreshPlaybackState() {
        val item = metadataState.currentRelatedItem
        updateTileView(item?.hasSeriesData() ?: false, item?.findPrimaryLocation())
    }

    override fun showItemDetails(item: FeedItem,
                                 details: MetadataProgram?,
                                 series: MetadataProgram?,
                                 childLocations: List<Location>?,
                                 locations: List<Location>?) {

        val itemId = item.id
        // The superclass runs first, before the recording fields and isSeries are set for the new
        // item.
        super.showItemDetails(item, details, series, childLocations, locations)

        val primary = item.findPrimaryLocation()
        val ref = primary?.locationRef
        primaryLocation = NpvrManager.getRecordingLocation(itemId, ref)
        secondaryLocation = NpvrManager.getFutureRecordingLocation(itemId, ref)
        // Only the exact kind "series" counts, so any other value, including null, makes this a
        // non-series item.
        isSeries = item.kind == "series"
        // The separate locations argument goes only to the superclass.
        this.locations = childLocations?.let { filterLocations(it) } ?: emptyList()
        refreshLocations()
    }

    private fun applyLocations() {
        val feedItem = metadataState.currentRelatedItem
        val ref = feedItem?.findPrimaryLocation()?.locationRef
        // Passes a null id and ref when there is no related item.
        viewHolder.update(feedItem?.id, ref,
                primaryLocation, secondaryLocation, locations)

    }
}
