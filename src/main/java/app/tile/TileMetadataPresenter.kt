/*
 * Presents one metadata tile. It builds a TileData from the item details it is shown, sets the
 * logo and status through updateTileView, and sets the action buttons through reloadCurrentTile.
 * attachView registers the presenter on the default EventBus, and detachView unregisters it.
 * Recording and parental-control events are delivered on the main thread and re-evaluate the view.
 * The view-touching methods return early when no view is attached.
 */
package app.tile

import android.content.Context
import app.common.EventBusLifecycleObserver
import app.content.TileCallbacks
import app.events.registerOnCreateDestroy
import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import app.metadata2.MetadataPresenter
import app.vellaro.tasks.NpvrPendingActionResult
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.vellaro.tasks.NpvrRecordingsDeleted
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.createItemContext
import events.ParentalControlUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TileMetadataPresenter<V : TileView>(context: Context) :
    MetadataPresenter<V>(context),
    TileCallbacks {
    /**
     * Set in showItemDetails. loadData copies its playbackUrl onto newly loaded data.
     */
    var tileData: TileData? = null
    /**
     * The registration callback nulls this field, so a later attach does not unregister a finished
     * observer twice.
     */
    var loadJob: EventBusLifecycleObserver? = null

    override val playbackEnabled: Boolean = true

    override fun showItemDetails(
        item: FeedItem,
        seriesProgram: MetadataProgram?,
        episodeProgram: MetadataProgram?,
        seriesLocations: List<Location>?,
        episodeLocations: List<Location>?
    ) {
        // bindMetadata runs and the result is stored before the view updates, so both updates
        // below see the new tile.
        val tileData = item.createItemContext(null).also {
            it.bindMetadata(context, seriesProgram, episodeProgram)
            this.tileData = it
        }

        // Status and logo are refreshed first, and then the action buttons are refreshed from the
        // freshly bound tile.
        updateTileView(item.hasSeriesData(), item.findPrimaryLocation())
        reloadCurrentTile(tileData)
    }

    final override suspend fun loadData(): Any? {
        // A null result from the superclass stays null.
        val loadedTileData = super.loadData() as TileData?
        if (loadedTileData != null) {
            // Keep the playback url resolved from the metadata of the current tile
            loadedTileData.playbackUrl = tileData?.playbackUrl
            return loadedTileData
        }
        return null
    }

    final override fun showLoadingState() {
        super.showLoadingState()
        // Prefers the related item over the anchor. The series image is hidden while data is
        // loading.
        val anchorItem = metadataState.currentRelatedItem ?: metadataState.anchorItem
        updateTileView(hasSeriesData = false, context = anchorItem?.findPrimaryLocation())
    }

    override fun attachView(view: V) {
        this.view = view
        // Any earlier registration is dropped first, so attaching again does not leave two
        // subscriptions.
        loadJob?.unregister()
        loadJob = EventBus.getDefault().registerOnCreateDestroy(this, context) { loadJob = null }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
        // Runs the subclass hook first, then recomputes the status from the current tile.
        onRecordingsUpdated()
        refreshPlaybackState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
        onRecordingsUpdated()
        refreshPlaybackState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsDeleted(event: NpvrRecordingsDeleted) {
        onRecordingsUpdated()
        refreshPlaybackState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onParentalControlUpdatedEvent(event: ParentalControlUpdatedEvent) {
        // A parental-control change re-evaluates only the action buttons, not the status.
        reloadCurrentTile()
    }

    override fun detachView() {
        view = null
        cancelLoading()
        loadJob?.unregister()
    }

    open fun refreshPlaybackState() {
        // Uses the original location, not the EPG one. With no tile data, there are no series data
        // and the context is null.
        val item = tileData?.originalLocationContext?.feedItem
        updateTileView(item?.hasSeriesData() ?: false, item?.findPrimaryLocation())
    }

    open fun updateTileView(hasSeriesData: Boolean, context: FeedItemLocationContext?) {
        if (!isViewAttached) return
        // Looks up a channel only when showChannelLogo is set; otherwise the logo is cleared.
        view!!.setChannelLogo(if (showChannelLogo) ProgramDetailsFormatter.findChannelForItem(context) else null, showChannelNumber)
        view!!.setSeriesImageVisible(hasSeriesData)
        // The watch status is reset to none on every update.
        view!!.setWatchStatus(TileView.WatchStatus.WATCH_STATUS_NONE)
        val timingState = LocationUtils.TimingState().apply {
            updateFromItem(context)
        }
        // A null context gives a null status.
        view!!.setStatus(context?.resolveLocationState(timingState))
    }

    /**
     * An empty hook that subclasses can override when recordings change.
     */
    open fun onRecordingsUpdated() {
    }

    open fun reloadCurrentTile() {
        reloadCurrentTile(tileData)
    }

    fun reloadCurrentTile(snapshot: TileData?) {
        if (!isViewAttached) return
        // For example, an available program tile opened inside the player gives isPlaying false
        // and isRecording true. isRestricted then depends only on the parental-rating check. A
        // null snapshot sets all three to false.
        val shouldPlay = snapshot != null && snapshot.isAvailable(context)
        val isPlaying = !isInPlayer && shouldPlay
        val isRecording = shouldPlay && snapshot?.contentKind != TileImage.CHANNEL
        val isRestricted = isRecording && snapshot?.isBlockedByParentalRating(context) == true
        view!!.setActionsVisible(isPlaying, isRecording, isRestricted)
    }

    // Steps of the tile under the names the channel list and guide tiles call them by.

    /** The selection of the item this tile shows. */
    internal val feedItemSelector: app.feed3.FeedItemSelector
        get() = metadataState

    /**
     * Binding is the same as attaching, including the EventBus registration.
     */
    open fun bindView(view: V) = attachView(view)

    /**
     * Another name for reloadCurrentTile(snapshot).
     */
    fun applyTileState(snapshot: TileData?) = reloadCurrentTile(snapshot)

    /** Shows the item's image at the tile's size. */
    open fun applyImageSize(width: Int, height: Int) {
        // The path is built from the current item with the given width and height.
        updateImagePath(buildImagePath(metadataState.currentItem, width, height))
    }
}
