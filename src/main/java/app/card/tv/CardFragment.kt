/*
 * Shows a card as a leanback rows list whose first row is the details row and whose later rows
 * come from feed sections, while subclasses supply the presenters, the details data and the
 * loading. setupRows builds the presenter selector and the adapter once. populateRows then
 * replaces the row list through diffCallback, so setupRows must run first or populateRows changes
 * nothing. Details changes are written into the details row's view state, followed by
 * notifyObservers, which redraws that row. Bus events show NPVR feedback and open the more-info
 * screen for tiles, and complete login states reset and resync the details.
 */
package app.card.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.content2.HubsView
import app.datasource.SourceProvider
import app.events.bindOnCreateDestroy
import app.events.registerIfNeeded
import org.greenrobot.eventbus.EventBus
import app.diff.ItemDiffCallback as ViewSpec
import app.feed10.CardConfig
import app.feed10.HubCardConfig
import app.feed10.ItemClickResolver
import app.feed10.PlayerConfig
import app.home.BackNavigable
import app.images.fadeInCenterCrop
import app.leanback.rows.ContentCardRow
import app.leanback.rows.CustomRowPresenter
import app.leanback.rows.GenericCardRow
import app.leanback.rows.SectionRow
import app.login2.LoginStateManager
import app.metadata2.MetadataView
import app.net.ProgramCardView
import app.vellaro.NpvrFeedback
import app.vellaro.tasks.NpvrPendingActionResult
import app.resources11.IntegerResources
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.rows.RowDetailsPresenter
import app.service.AppRouter
import app.service.ServiceLocator
import org.greenrobot.eventbus.Subscribe
import app.ui.clicks.findFragmentActivity
import com.bumptech.glide.Glide
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoTileActivityTV
import events.TileInfoClickedEvent
import home.tv.presenters.TileListRowPresenter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import tv.presenter.CardRowPresenter
import tv.presenter.CardTilePresenter
import tv.presenter.SectionData
import tv.presenter.SectionHeaderPresenter
import tv.presenter.SectionPresenterSelector

abstract class CardFragment<D : ViewState> : RowsSupportFragment(),
    ProgramCardView,
    BackNavigable {

    var contentType: String = "default"
    /**
     * Built on first access with requireContext, so reading it before the fragment is attached
     * throws.
     */
    val backgroundImageView: AppCompatImageView by lazy { AppCompatImageView(requireContext()) }

    /**
     * Details row with id 0; createDetailsData runs once, on first access.
     */
    val detailsViewModel: GenericCardRow<D> by lazy { GenericCardRow(0, createDetailsData()) }

    val tileFactory = SectionPresenterSelector()

    /**
     * Adds MoreInfoFragment for the current details over cards_container with fades and puts it on
     * the back stack, so Back removes it. It throws if the details row has no value yet, and does
     * nothing when no FragmentActivity is found for the context.
     */
    val tileInfoListener = object : RowDetailsPresenter.ActionListener {
        override fun onMoreInfoClicked() {
            findFragmentActivity(context)?.let {
                val detailsData = detailsViewModel.value!!
                it.supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                        android.R.animator.fade_in, android.R.animator.fade_out)
                    .add(ResourceIds.cards_container,
                        MoreInfoFragment(detailsData),
                        "gn.h"
                    )
                    .addToBackStack("gn.h")
                    .commit()
            }
        }
    }

    /**
     * Both stay null until setupRows runs and are nulled again in onDestroy.
     */
    var rowsAdapter: ArrayObjectAdapter? = null
    var presenterSelector: ClassPresenterSelector? = null

    val loginStateObserver = LoginStateObserver(this)

    /**
     * Kept so that a newer complete login state can cancel the earlier related-list sync before
     * starting another.
     */
    var refreshJob: Job? = null

    /**
     * Must be set before populateRows or showPrices runs, because both dereference it with !!.
     */
    var detailsView: RowDetailsPresenter? = null


    abstract val imageUrlBuilder: MetadataView

    /**
     * Called from setupRows only the first time, before the row presenters are built.
     */
    abstract fun initPresenters()

    abstract fun createDetailsData(): D

    override fun setActionsVisible(isRecordVisible: Boolean, isStartOverVisible: Boolean, isWatchVisible: Boolean) = Unit

    /**
     * Passes the image URL for the portrait size from the two integer resources to setImagePath,
     * which redraws the details row only if the URL changed.
     */
    override fun showLoading() {
        setImagePath(imageUrlBuilder.formatRange(getImageWidthPx(), getImageHeightPx()))
    }

    override fun hideDetails() = Unit

    /**
     * Back is handled here only while a row below the first is selected; onBackPressed then
     * returns to the first row.
     */
    override fun canGoBack() = isVisible && selectedPosition > 0

    /**
     * Example: a purchasable item with nothing bought and one enabled location not limited to
     * after the current time gives hasPrice true, while a bought item or an empty location list
     * gives false. Either way, the locations and the purchase are stored in the details and the
     * row is redrawn.
     */
    override fun showPrices(feedItem: FeedItem?, purchaseLocations: List<Location>, purchase: Pair<Location, SourceProvider>?) {
        // Purchasable only when nothing is bought yet and an enabled location is still on offer
        val hasPrice = AppRouter.isPurchasable(feedItem)
                && purchase == null && purchaseLocations.isNotEmpty()
                && Date().let { date -> purchaseLocations.any { it.isEnabled && !it.isAvailableAfter(date) } }

        detailsView!!.setPurchasable(hasPrice)
        detailsViewModel.value!!.run {
            details.purchaseLocations = purchaseLocations
            details.purchase = purchase
            detailsViewModel.notifyObservers()
        }
    }

    override fun getImageHeightPx() = resources.getInteger(IntegerResources.card_image_portrait_2_3_height_px)

    override fun getImageWidthPx() = resources.getInteger(IntegerResources.card_image_portrait_2_3_width_px)

    override fun hideProgress() = Unit

    /**
     * Loads the URL as a bitmap into backgroundImageView; only the "vod" content type gets the
     * fade-in center crop.
     */
    fun loadBackgroundImage(url: String?) {
        val request = Glide
            .with(this)
            .asBitmap()
            .load(url)
        (if (contentType == "vod") request.fadeInCenterCrop() else request)
            .into(backgroundImageView)
    }

    /**
     * Ignores all its arguments and only redraws the details row.
     */
    override fun showInfo(visible: Boolean, epgLocations: List<String>?, callsign: String?, name: String?, episodeOf: MetadataProgram.EpisodeOf?, locationAll: FeedItemLocationAll?) {
        detailsViewModel.notifyObservers()
    }

    /**
     * The activity must implement HubsView or the cast throws; its progress is hidden on every
     * call, while the selector and adapter are made only on the first call.
     */
    fun setupRows() {
        (activity as HubsView).hideProgress()
        // The class-to-presenter map decides how each row from populateRows is drawn: ListRow for
        // horizontal sections, ContentCardRow for items of vertical sections, SectionRow for their
        // headers and GenericCardRow for the details row.
        if (presenterSelector == null) {
            val context = requireContext()

            initPresenters()

            val customRowPresenter = CustomRowPresenter(context, contentType)
            val cardRowPresenter = CardRowPresenter(customRowPresenter)

            val cardTilePresenter = CardTilePresenter(context, contentType)
            val featuredRowPresenter = CardRowPresenter(cardTilePresenter)

            presenterSelector = ClassPresenterSelector().apply {
                addClassPresenter(ListRow::class.java, TileListRowPresenter.Factory.create(context))
                addClassPresenter(ContentCardRow::class.java, featuredRowPresenter)
                // The section header row gets no leanback header and no select dimming.
                addClassPresenter(SectionRow::class.java, SectionHeaderPresenter().apply { headerPresenter = null; selectEffectEnabled = false })
                addClassPresenter(GenericCardRow::class.java, cardRowPresenter)
            }
        }

        if (rowsAdapter == null) {
            // setAdapter hands the adapter to the fragment, so later setItems calls on it update
            // the list on screen.
            val adapter = ArrayObjectAdapter(presenterSelector!!)
            rowsAdapter = adapter
            setAdapter(adapter)
        }
    }

    /**
     * Returns quietly when the fragment is detached. Rows are ordered as the details row, then
     * each Section in widget order. Other widgets, and sections whose orientation is neither
     * "horizontal" nor "vertical", are skipped.
     */
    fun populateRows(widgets: ArrayList<Widget>) {
        val context = getContext() ?: return
        val adapterRows = ArrayList<Row>()

        detailsViewModel.run {
            presenter = detailsView!!
            adapterRows.add(this)
        }
        val locale = ServiceLocator.getInstance(context).getLocale()
        widgets.forEach {
            if (it is Section) {
                when (it.orientation) {
                    "horizontal" -> {
                        val tileAdapter = ArrayObjectAdapter(tileFactory)
                        // The header takes the title whose key has the same language as the
                        // ServiceLocator locale, else the last title. For locale fr_CA and titles
                        // keyed "en" and "fr", it shows the "fr" value. With no titles, the header
                        // has no name.
                        val headerItem = HeaderItem(it.itemId, it.titles?.let { titles ->
                            titles.find { t -> locale.language == Locale(t.key ?: "").language }?.value ?: titles.lastOrNull()?.value
                        })
                        (it.cachedFeedItems ?: emptyList()).forEach { item ->
                            tileAdapter.add(SectionData(it, createItemContext(null, item)))
                        }
                        // One tile per cached feed item, none when the cache is null; the row id
                        // is the section's itemId.
                        adapterRows.add(ListRow(it.itemId, headerItem, tileAdapter))
                    }
                    "vertical" -> {
                        // A vertical section becomes a header row followed by one card row per
                        // cached feed item.
                        val sectionRow = SectionRow(it.itemId, it)
                        adapterRows.add(sectionRow)
                        it.cachedFeedItems?.forEach { item ->
                            val detailsPresenter = RowDetailsPresenter(context, 7362, it, item, null)
                            // The row id mixes both ids: item 5 in section 2 gives 5 + 2 * 31 =
                            // 67.
                            val feedItemRow = ContentCardRow(item.itemId + it.itemId * 31, detailsPresenter)
                            feedItemRow.presenter = detailsPresenter
                            adapterRows.add(feedItemRow)
                        }
                    }
                }
            }
        }

        // Does nothing until setupRows has created the adapter; diffCallback decides which rows
        // are kept.
        rowsAdapter?.setItems(adapterRows, diffCallback)
    }

    /**
     * Scrolls back to the first row, animating only when the selected row is fewer than five rows
     * down.
     */
    override fun onBackPressed() = setSelectedPosition(0, selectedPosition < 5)

    /** The card's event subscriber: the card itself, whose @Subscribe methods take the bus events. */
    val eventListener: Any get() = this

    /** Registers a subscriber on the event bus once; bindOnCreateDestroy unregisters the card. */
    fun registerEventListener(listener: Any) = EventBus.getDefault().registerIfNeeded(listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindOnCreateDestroy()
        // OK on a tile of the card's rows opens it, as on the home's rows.
        onItemViewClickedListener = androidx.leanback.widget.OnItemViewClickedListener { _, item, _, _ -> if (item is SectionData) app.ui.home2.TileActions.openTile(requireContext(), item) }
    }

    /**
     * Places the leanback rows view inside the container of card_fragment_tv and returns that
     * wrapper as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainView = super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(LayoutIds.card_fragment_tv, container, false)
        rootView.findViewById<ViewGroup>(ResourceIds.container).addView(mainView)
        return rootView
    }

    /**
     * Drops the adapter, selector and details presenter and detaches the adapter from the
     * fragment, so setupRows would build them anew.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailsView = null
        rowsAdapter = null
        setAdapter(null)
        presenterSelector = null
        with(detailsViewModel) {
            adapter = presenterAdapter
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread after queueing, even when posted from it. The
     * result is shown only while the fragment is attached and resumed, and is dropped otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(result: NpvrPendingActionResult) {
        val context = getContext()

        if (context != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            NpvrFeedback.showRecordingResult(context, result)
        }
    }

    /**
     * Removing first leaves at most one registration across resumes. While the fragment is hidden
     * the observer stays removed; otherwise it follows this fragment's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        val isHidden = isHidden
        val stateLiveData = LoginStateManager.stateLiveData
        stateLiveData.removeObserver(loginStateObserver)
        if (!isHidden) {
            stateLiveData.observe(this, loginStateObserver)
        }
    }

    /**
     * Opens the more-info activity only when the click resolves to a card, hub card or player
     * config. The child item, when present, only affects that resolution; the parent feed item is
     * what gets passed on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTileInfoClickedEvent(event: TileInfoClickedEvent) {
        val sectionData = event.sectionData
        val section = sectionData.section
        val tileData = sectionData.tileData
        val feedItem = tileData.parentLocationContext.feedItem
        val feedItemToDisplay = tileData.childContext?.feedItem ?: feedItem
        val widgetConfig = ItemClickResolver.resolveForWidget(section, feedItem, feedItemToDisplay)
        if (widgetConfig !is CardConfig && widgetConfig !is HubCardConfig && widgetConfig !is PlayerConfig) {
            return
        }
        val context = requireContext()
        // The selected row must be a ListRow with a bound view holder, or the !! and the cast
        // below throw.
        val rowViewHolder = (verticalGridView?.findViewHolderForAdapterPosition(selectedPosition) as ItemBridgeAdapter.ViewHolder?)?.let {
            (it.presenter as RowPresenter).getRowViewHolder(it.viewHolder)
        }
        MoreInfoTileActivityTV.MoreInfoTileLauncher.start(context,
            section, feedItem, (rowViewHolder!!.view as ListRowView).gridView
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    abstract fun loadData()

    abstract fun resetDetails()

    /**
     * Stores the channel in the view state's metadata and redraws only when it differs by equals.
     */
    override fun setChannel(channelRating: Channel?) {
        detailsViewModel.viewState.apply {
            if (channelRating != metadata) {
                metadata = channelRating
                detailsViewModel.notifyObservers()
            }
        }
    }

    /**
     * The URI is kept in the view state's title field, and the row redraws only when it changes.
     */
    override fun setImagePath(imageUri: String) {
        detailsViewModel.viewState.apply {
            if (title != imageUri) {
                title = imageUri
                detailsViewModel.notifyObservers()
            }
        }
    }

    /**
     * The toast is launched in lifecycleScope while the activity is finished straight away.
     */
    override fun showError(message: String, show: Boolean) {
        val activity = requireActivity()
        lifecycleScope.launch { activity?.let { ui.ToastHelper.showMessageToast(it, message, 1) } }
        activity.finishAfterTransition()
    }

    override fun showProgress() = Unit

    override fun showProgressBar(program: String, start: Long, end: Long, current: Long, progress: Int, duration: Long) = Unit

    companion object {

        val diffCallback: ViewSpec<Row> = object : ViewSpec<Row>(1) {
            override fun areItemsSame(oldItem: Row, newItem: Row): Boolean {
                // Two ListRows are the same item only when they hold the same number of tiles with
                // equal itemIds in the same order, and each tile must implement ItemIdProvider or
                // the cast throws. An old row that is not a ListRow matches any new row.
                if (oldItem is ListRow) {
                    if (newItem !is ListRow) return false
                    val newAdapter = newItem.adapter
                    val oldAdapter = oldItem.adapter
                    val itemCount = oldAdapter.size()
                    return newAdapter.size() == itemCount
                            && (0..<itemCount).all {
                                (oldAdapter.get(it) as ItemIdProvider).itemId == (newAdapter.get(it) as ItemIdProvider).itemId
                            }
                }
                return true
            }

            // Contents match when both rows have the same class and id, so the details row with id
            // 0 is kept across updates.
            override fun areContentsSame(oldItem: Row, newItem: Row) = oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
        }
    }
}
