package app.ui.home2

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import app.analytics.LazyValueProvider
import app.home.WidgetData
import app.resources11.LayoutIds
import app.ui5.TimedValue
import avenues.AvenueListPresenter
import avenues.ListCallback
import avenues.ListListener
import avenues.WidgetStatusTracker
import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.BundleMap
import events.SearchQueryEvent
import events.TileInfoClickedEvent
import app.feed10.CardConfig
import app.feed10.HubCardConfig
import app.feed10.ItemClickResolver
import app.feed10.PlayerConfig
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoTileActivityTV
import home.tv.presenters.SearchRowPresenter
import home.tv.presenters.TileListRowPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.presenter.SectionData
import tv.presenter.SectionPresenterSelector
import app.login2.LoginStateManager
import app.player3.PlayerRunnable
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.custom.HeaderPreview
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.home.HubsActivity
import kotlinx.coroutines.launch
import tv.viewmodel.HubsActivityViewModel

/**
 * The TV home's rows under the activity's header preview, with the picture-in-graphic preview of
 * the selected tile. Written from its callers: the login state observer, the item selection and
 * click listeners, the alignment runnable and HomeGridPresenter. It loads its hub (the
 * "com.alrelio.raltetro.ui.home.hub_key" argument, else the activity's home hub) as the phone's hub
 * screens do: the first avenue's widgets become rows, the search widget a search row; a query of
 * that row shows the search hub's sections under it.
 */
open class BrowseFragment : HomeAvenuesBaseFragment(), ListCallback<Avenue>, ListListener<WidgetData<*>> {

    val hubsViewModel: Lazy<HubsActivityViewModel> = createViewModelLazy(
        HubsActivityViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        FragmentActivityFactoryGetter(this)
    )

    /** The avenue shown; its related lists are synced on reload. */
    var item: FeedItem? = null
    val avenueId: String get() = item?.id ?: ""

    val rows = ArrayList<Row>()
    var pendingRows: List<Row> = emptyList()
    var pendingReload = false
    var pendingSetup = false

    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
    private val previewEnabled by lazy(LazyValueProvider(20, this))
    private val stateObserver = StateObserver(this)
    private val hubLoader by lazy { AvenueListPresenter(requireContext(), "tvhome") }
    private val widgetLoader by lazy { WidgetStatusTracker(requireContext(), "tvhome") }
    private val options = BundleMap()
    private var avenue: Avenue? = null
    private var searchRow: Row? = null

    val headerView: HeaderPreview get() = requireActivity().findViewById(R.id.header)

    fun hubsActivity(): HubsActivity? = activity as? HubsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rowsAdapter.presenterSelector = ClassPresenterSelector()
            .addClassPresenter(ListRow::class.java, TileListRowPresenter.Factory.create(requireContext()))
            .addClassPresenter(TimedValue::class.java, SearchRowPresenter(LayoutIds.search_widget))
        adapter = rowsAdapter
        onItemViewSelectedListener = ItemSelectedListener(this)
        onItemViewClickedListener = PreviewClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // up from the first row: the activity's tab row (the TV home's menu), while it shows it
        verticalGridView.setOnUnhandledKeyListener { event -> event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && canNavigateForward() && hubsActivity()?.tabLayout?.requestFocus() == true }
        LoginStateManager.stateLiveData.observe(viewLifecycleOwner) { it?.let(stateObserver::onChanged) }
        hubLoader.setListener(this)
        widgetLoader.attach(this)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val args = arguments ?: Bundle()
        options.putAll(BundleMap.BundleMapUtils.fromBundle(args, "com.alrelio.raltetro.ui.home.options") ?: BundleMap())
        hubLoader.loadSearch(args.getParcelable("com.alrelio.raltetro.ui.home.feed_item"), args.getParcelable("com.alrelio.raltetro.ui.home.endpoint"),
            args.getString("com.alrelio.raltetro.ui.home.hub_key") ?: hubsActivity()?.hubTitle("home") ?: "home")
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        hubLoader.setListener(null)
        widgetLoader.reset()
        super.onDestroyView()
    }

    /** The hub's avenues: the first one's widgets load (the search hub's, under the search row, for a query). */
    override fun onItemsLoaded(list: ArrayList<Avenue>) {
        hideProgress()
        if (options["searchString"] == null) avenue = list.firstOrNull()
        widgetLoader.startTracking(list.firstOrNull(), options)
    }

    override fun onItems(list: ArrayList<WidgetData<*>>, complete: Boolean) {
        val newRows = list.mapNotNull { data ->
            when (data) {
                is WidgetData.SectionData -> ListRow(data.widget.itemId, HeaderItem(data.widget.itemId, data.title),
                    ArrayObjectAdapter(SectionPresenterSelector()).apply { data.items?.forEach { add(SectionData(data.section, it)) } })
                is WidgetData.SearchData -> (searchRow as? TimedValue<*>)?.takeIf { it.value == data } ?: TimedValue(data.widget.itemId, data).also { searchRow = it }
                else -> null
            }
        }
        // The rows show once every widget has loaded, so a row that loads late does not come in above the focused one.
        updateRows(if (options["searchString"] != null) listOfNotNull(searchRow) + newRows else newRows, complete)
    }

    /** The info key or "More info" on a row's tile: its more info, as the card screen opens a tile's (while this home is in front). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTileInfoClickedEvent(event: TileInfoClickedEvent) {
        val feedItem = event.sectionData.tileData.originalLocationContext.feedItem
        val target = ItemClickResolver.resolveForWidget(event.sectionData.section, feedItem, event.sectionData.tileData.epgLocationContext?.feedItem ?: feedItem)
        if (!isResumed || (target !is CardConfig && target !is HubCardConfig && target !is PlayerConfig)) return
        MoreInfoTileActivityTV.MoreInfoTileLauncher.start(requireContext(), event.sectionData.section, feedItem, null)
    }

    /** A query of the search row: the search hub's sections for it, or the hub's own avenue again once it is cleared. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchQueryEvent(event: SearchQueryEvent) {
        options.remove("searchString")
        if (event.query == null) widgetLoader.startTracking(avenue, options)
        else {
            options["searchString"] = event.query
            hubLoader.loadSearch(null, null, hubsActivity()?.hubTitle("search") ?: "search")
        }
    }

    override fun onResume() {
        super.onResume()
        view?.post(PlayerRunnable(2, this))
    }

    fun currentRow(): Int = selectedPosition

    /** Keeps the given rows; a reload shows them at once, otherwise at the next setup. */
    fun updateRows(newRows: List<Row>, reload: Boolean) {
        pendingRows = newRows
        rows.clear()
        rows.addAll(newRows)
        if (reload) setupRows() else pendingSetup = true
    }

    /** A row kept from the last rows (the search row, with its query) is not bound again. */
    fun setupRows() {
        rowsAdapter.setItems(rows, object : DiffCallback<Row>() {
            override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass
            override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem === newItem
        })
    }

    fun refreshAdapter() {
        rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size())
    }

    fun reloadRows() {
        pendingReload = false
        lifecycleScope.launch { updateAvenueCoroutine() }
    }

    fun showContent() {
        view?.visibility = View.VISIBLE
    }

    fun canShowPreview(): Boolean =
        previewEnabled as Boolean && hubsActivity()?.getPictureInGraphic() != null

    /** Aligns the rows for an expanded or collapsed preview once the grid has laid out. */
    fun updatePreview(show: Boolean) {
        val pigHost: PictureInGraphic = hubsActivity()?.getPictureInGraphic() ?: return
        val rowsView = verticalGridView ?: return
        rowsView.post(AlignmentRunnable(this, rowsView, show, pigHost))
    }
}
