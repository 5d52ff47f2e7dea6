package app.metadata2

import android.content.Context
import android.view.View
import app.feed10.LocationUtils
import app.feed3.FeedItemSelector
import app.mvp.view.ProgressView
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.createItemContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import presenter.BasePresenter

/**
 * Loads what a tile or a card shows for one feed item: the programme metadata of the item and of
 * its series and their locations, then hands them to [showItemDetails] and to the item view
 * (texts, image, progress). The item asked for, the one shown and its series are kept in
 * [metadataState].
 */
open class MetadataPresenter<V : ProgressView>(val context: Context) :
    BasePresenter<V>(), MetadataView, FeedItemSelector.Listener {

    internal val metadataState = FeedItemSelector()
    var imagePath: String? = null
    var defaultTitle: String? = null
    var imageVariant: String? = null
    var showChannelLogo = true
    var showChannelNumber = false
    var isParentalControlled = false
    var isInPlayer = false
    /** The section's feed repository this tile is registered with (set by the section adapter). */
    var tracker: app.epg.FeedRepository? = null
    open val playbackEnabled: Boolean = false

    /** Whether the card shows a series, with its episodes, rather than one programme. */
    open fun isSeries(): Boolean = false

    private var scope: CoroutineScope? = null
    private var loadJob: Job? = null
    private val timing = LocationUtils.TimingState()

    fun bindScope(scope: CoroutineScope) {
        this.scope = scope
    }

    fun getCoroutineScope(): CoroutineScope = scope ?: MainScope().also { scope = it }

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
        cancelLoading()
    }

    fun cancelLoading() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Starts loading [item]; a null item only clears the view. The title and image variant are
     * those of the section the tile belongs to.
     */
    fun loadMetadata(
        item: FeedItem?,
        defaultTitle: String?,
        imageVariant: String?,
        showChannelLogo: Boolean,
        showChannelNumber: Boolean,
        isParentalControlled: Boolean,
    ) {
        cancelLoading()
        this.defaultTitle = defaultTitle
        this.imageVariant = imageVariant
        this.showChannelLogo = showChannelLogo
        this.showChannelNumber = showChannelNumber
        this.isParentalControlled = isParentalControlled
        metadataState.anchorItem = item
        metadataState.currentItem = item
        metadataState.currentRelatedItem = item?.getPrimaryItem()
        if (item == null) {
            (view as? MetadataView.ItemView)?.clear()
            return
        }
        showLoadingState()
        loadJob = getCoroutineScope().launch(Dispatchers.Main.immediate, block = LoadMetadataJob(this, null))
    }

    open fun showLoadingState() {
        (view as? MetadataView.ItemView)?.showLoading()
    }

    /** Runs the loads of the item shown now; errors reach the view as an error message. */
    suspend fun load() {
        val item = loadItem() ?: return
        // The loaded item (the guide's with its catch-up location) is the one the tile shows and plays.
        if (item !== metadataState.currentItem) {
            metadataState.currentItem = item
            metadataState.currentRelatedItem = item.getPrimaryItem()
        }
        try {
            kotlinx.coroutines.coroutineScope { MetadataUpdateLambda(item, this@MetadataPresenter as MetadataPresenter<MetadataView.ItemView>).invoke(this) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            reportError("Failed to load metadata of ${item.id} (${e.cause ?: e})")
        }
    }

    /** The item the tile loads. */
    open suspend fun loadItem(): FeedItem? = metadataState.currentItem

    /** The tile data of the item shown now, built from its primary location, with its metadata. */
    open suspend fun loadData(): Any? {
        val item = metadataState.currentRelatedItem ?: return null
        val (program, series) = kotlinx.coroutines.coroutineScope(app.metadata.MetadataFetch(item, item.seriesData))
        return item.createItemContext(null).also { it.bindMetadata(context, program, series) }
    }

    fun updateMetadataView(series: SeriesData?, item: FeedItem, program: MetadataProgram?, seriesProgram: MetadataProgram?) {
        val itemView = view as? MetadataView.ItemView ?: return
        val location = item.findPrimaryLocation()
        val genres = (program ?: seriesProgram)?.genres?.value
        itemView.showInfo(series != null, genres, seriesProgram?.title ?: defaultTitle, program?.title,
            program?.episodeOf, location?.locationRef)
        updateImagePath(buildImagePath(item, itemView.imageWidthPx, itemView.imageHeightPx))
        timing.updateFromItem(location)
        onRangeUpdated(location?.locationRef?.channelKind ?: "", timing.startMillis, timing.endMillis,
            timing.durationMillis, timing.state, timing.elapsedMillis)
    }

    fun showMetadata(item: FeedItem, program: MetadataProgram?, seriesProgram: MetadataProgram?,
                     locations: List<Location>?, seriesLocations: List<Location>?) {
        showItemDetails(item, program, seriesProgram, locations, seriesLocations)
    }

    override fun showItemDetails(feedItem: FeedItem, pager: MetadataProgram?, metadataProgram: MetadataProgram?,
                                 list: List<Location>?, list2: List<Location>?) {
        (view as? MetadataView.ItemView)?.showDetails(feedItem)
    }

    fun updateImagePath(path: String?) {
        imagePath = path
        (view as? MetadataView.ItemView)?.setImagePath(path)
    }

    /** The image of [item] sized for the tile, from its authority; null when it has none. */
    fun buildImagePath(item: FeedItem?, width: Int, height: Int): String? {
        val image = item?.images?.firstOrNull()?.id ?: return null
        return AppRouter.getOptions(item)?.getImageUrl(context, image, width, height, imageVariant = false, imageVariantName = imageVariant)
    }

    fun reportError(message: String) {
        view?.showError(message, true)
    }

    /** Loads the item shown now again, after something it depends on has changed. */
    fun requestToolbarAndViewUpdates() {
        val item = metadataState.currentItem ?: return
        loadJob?.cancel()
        loadJob = getCoroutineScope().launch(Dispatchers.Main.immediate, block = LoadMetadataJob(this, item))
    }

    override fun onRangeUpdated(channelKind: String, startMillis: Long, endMillis: Long, durationMillis: Long,
                                state: Int, elapsedMillis: Long) {
        (view as? MetadataView.ItemView)?.showProgressBar(channelKind, startMillis, endMillis, durationMillis, state, elapsedMillis)
    }

    override fun showProgress() {
        timing.updateFromItem(metadataState.currentItem?.findPrimaryLocation())
        onRangeUpdated(metadataState.currentItem?.findPrimaryLocation()?.locationRef?.channelKind ?: "",
            timing.startMillis, timing.endMillis, timing.durationMillis, timing.state, timing.elapsedMillis)
    }

    override fun getTitle(): String? = defaultTitle

    override fun showError(coroutineScope: CoroutineScope) = bindScope(coroutineScope)

    override fun formatRange(i: Int, i2: Int): String? = buildImagePath(metadataState.currentItem, i, i2) ?: imagePath

    /**
     * A click plays the item shown now; a scheduled programme off air (one to come, or one ended with no catch-up, whose
     * location stays its showing) has nothing to play, so it opens its card, as a scheduled event plays only on air (TileBinder.isItemPlayable).
     * A tile of a section that names its click (a card's Similar tile) does what it says, as the hubs' tiles do: its card where the section's click opens the card.
     */
    override fun onRetry() {
        val click = metadataState.currentItem?.parentSection?.getConfig()?.onItemClick
        if (click != null && app.feed10.ItemClickResolver.resolveForClick(click, metadataState.currentItem, metadataState.currentItem) is app.feed10.CardConfig) {
            openCard()
            return
        }
        val location = metadataState.currentItem?.findPrimaryLocation()?.locationRef
        if (location?.type == "scheduledevent" && ProgramDetailsFormatter.availabilityState(location.startDate, location.duration, System.currentTimeMillis()) != 0) {
            openCard()
            return
        }
        (view as? MetadataView.ItemView)?.showDetails(metadataState.currentItem)
    }

    /** A long click opens the card of the item shown now. */
    override fun onLongClick(view: View): Boolean = openCard()

    private fun openCard(): Boolean {
        val item = metadataState.currentItem ?: return false
        @Suppress("UNCHECKED_CAST")
        TileClickAction(this as MetadataPresenter<MetadataView.ItemView>, item, metadataState.metadata?.seriesId ?: "", defaultTitle ?: "").invoke()
        return true
    }

    override fun showItems(str: String?, parentItems: List<FeedItem>?) {
        metadataState.selectItem(parentItems.orEmpty())
        requestToolbarAndViewUpdates()
    }

    companion object {
        /** Runs the load of [presenter] as the long-click and refresh jobs do. */
        @JvmStatic
        suspend fun dispatchLoadResult(presenter: MetadataPresenter<*>, item: FeedItem?) {
            if (item != null) metadataState(presenter).currentItem = item
            presenter.load()
        }

        private fun metadataState(presenter: MetadataPresenter<*>) = presenter.metadataState

        /** The item the context menu is for: the one shown now. */
        @JvmStatic
        @JvmName("access\$fetchFeedItem")
        suspend fun fetchFeedItem(presenter: MetadataPresenter<*>): FeedItem? = presenter.metadataState.currentItem

        /** A click on a tile of [section] runs the presenter's click action. */
        @JvmStatic
        suspend fun runOnItemClickConfig(presenter: MetadataPresenter<*>, section: Section?) {
            presenter.onRetry()
        }
    }
}
