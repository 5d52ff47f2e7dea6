/*
 * Base fragment for a home screen that shows a hub's avenues and the widgets of the selected
 * avenue. onCreate reads the hub key, endpoint, feed item, options and display flags from the
 * arguments. loadHub asks the list presenter for the avenues, and onItemsLoaded either turns them
 * into tabs or loads the first one directly. loadAvenue updates the toolbar, picks a grid or list
 * tile adapter and starts the widget tracker, whose batches arrive in onItems and are throttled
 * there. Both presenters are wired to this fragment in onViewCreated and unwired in onDestroyView,
 * and the login-state observer is registered when the fragment is shown or resumed unhidden and
 * removed on pause.
 */
package app.content2

import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.avenue2.AvenueListTileView
import app.avenue2.AvenueTileAdapter
import app.avenue2.AvenueTileView
import app.home.WidgetData
import app.util.ChannelIdParser
import app.common.EdgeToEdge
import app.gaming.GamingSingleton
import app.login2.LoginStateManager
import app.more.ui.StateObserver
import app.resources11.ResourceIds
import app.service.AppRouter
import app.service.ServiceLocator
import app.ui.clicks.doOnGlobalLayout
import avenues.AvenueListPresenter
import avenues.ListCallback
import avenues.ListListener
import avenues.WidgetStatusTracker
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.KeyedValue
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.home.HubsActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply the layout, which must contain a RecyclerView with id recyclerView; the
 * SwipeRefreshLayout with id refresher may be absent, since every use of it is null-checked.
 * screenName is passed to both presenters.
 */
abstract class HomeAvenuesBaseFragment(
    layoutRes: Int,
    val screenName: String,
) : BaseToolbarFragment(layoutRes),
    DialogStateView,
    ListCallback<Avenue>,
    ListListener<WidgetData<*>>,
    BackActionView,
    SwipeRefreshLayout.OnRefreshListener {
    private var hubKey: String? = null
    private var endpoint: PlatformApiEndpoint? = null
    /**
     * When loadAvenue gets no avenue, it falls back to reloading the hub only while this is true;
     * it is set from the get_view argument.
     */
    var loadOnShow = true
    private var edgeToEdge = false
    /**
     * Avenue whose widgets are currently shown; isShowing compares it with the first entry of
     * avenues.
     */
    var avenue: Avenue? = null
    private val contentPresenter by lazy { AvenueListPresenter(requireContext(), screenName) }
    private val avenuePresenter by lazy { WidgetStatusTracker(requireContext(), screenName) }
    /**
     * Avenues from the last onItemsLoaded, in their delivered order; tab positions index into this
     * list.
     */
    val avenues = arrayListOf<Avenue>()
    protected var options = BundleMap()
    private var avenueAdapter: AvenueTileAdapter? = null
    private var feedItem: FeedItem? = null
    /**
     * Elapsed-realtime milliseconds of the last load start or the last accepted final result;
     * onItems uses it to drop results that come too soon.
     */
    private var lastRefreshTime = 0L
    private val refresher by lazy { view?.findViewById<SwipeRefreshLayout>(R.id.refresher) }
    val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.recyclerView) }
    private val stateObserver = StateObserver(1, this)

    /**
     * True when the current avenue is the first of the list, and also when there is no current
     * avenue and the list is empty, since both sides are then null.
     */
    override fun isShowing(): Boolean = avenue == avenues.firstOrNull()

    /**
     * Swipe-to-refresh reloads the current avenue but keeps the existing adapter.
     */
    override fun onRefresh() {
        loadAvenue(avenue, false)
    }

    override fun onBack() {
        loadHub()
    }

    override fun updateHomeButtonVisibility(visible: Boolean) {
        // The home button is shown only if the caller asks for it and the hub has more than one
        // avenue; with zero or one avenue it stays hidden.
        super.updateHomeButtonVisibility(visible && avenues.size > 1)
    }

    /**
     * Shows progress and asks the list presenter for the hub's avenues, which come back through
     * onItemsLoaded.
     */
    fun loadHub() {
        showProgress()
        updateHomeButtonVisibility(hubVisible)
        contentPresenter.loadSearch(feedItem, endpoint, hubKey)
    }

    /**
     * rebuildAdapter true creates a new tile adapter for the avenue's layout; false keeps the
     * current adapter and marks the tracker as loading. A null avenue only reloads the hub, and a
     * detached fragment returns at once.
     */
    fun loadAvenue(
        avenue: Avenue?,
        rebuildAdapter: Boolean,
    ) {
        val context = this.context ?: return
        if (avenue != null) {
            this.avenue = avenue
            var imageUrl: String? = avenue.widgetConfig?.imageUri
            val imageContext = this.context
            if (imageContext != null && imageUrl != null) {
                // A value not starting with http is parsed as a channel id and resolved to a 400
                // by 300 image URL through the router's options for that channel; with no options
                // the URL becomes null.
                if (!imageUrl.startsWith("http")) {
                    val channelOptions = AppRouter.getOptions(ChannelIdParser.parse(imageUrl))
                    imageUrl = channelOptions?.let {
                        it.getImageUrl(imageContext, imageUrl, 400, 300)
                    }
                }
            } else {
                imageUrl = null
            }
            // Without a usable image URL the logo falls back to the image_uri argument.
            logoTitle = imageUrl ?: arguments?.getString("com.alrelio.raltetro.ui.home.image_uri")

            val titles = avenue.titles
            val subtitle =
                if (titles != null) {
                    // Picks the title whose key has the same language as the app locale; for
                    // example, with a French locale and titles keyed en and fr, the fr value is
                    // used.
                    ServiceLocator.getInstance(context).getLocale()
                        .let { locale ->
                            val mapped = titles.map { it as KeyedValue<*> }
                            // Falls back to the first translation when none matches the app language
                            mapped.find { (locale.language == Locale(it.key ?: "").language) }?.value ?: mapped.firstOrNull()?.value
                        }
                } else {
                    null
                }
            logoSubtitle = subtitle as String?
            refreshToolbar()
            // Logged-in users also get a router refresh, a stop of everything the router runs, the
            // setup prompt, and a sync of related lists on a background dispatcher.
            if (LoginStateManager.isLoggedIn) {
                AppRouter.refresh(null)
                AppRouter.stopAll()
                GamingSingleton.showSetupPrompt()
                lifecycleScope.launch(Dispatchers.Default) {
                    AppRouter.syncRelatedLists()
                }
            }
            if (this.avenue != null) {
                refresher?.isRefreshing = true
            }
            if (rebuildAdapter) {
                val recyclerView = recyclerView
                val widgetLayout = this.avenue?.widgetConfig?.layout
                val adapter =
                    if (widgetLayout == "grid") {
                        AvenueTileView(recyclerView, this.avenue)
                    } else {
                        AvenueListTileView(recyclerView)
                    }
                this.avenueAdapter = adapter
            } else {
                lastRefreshTime = 0L
                avenuePresenter.setLoading(true)
            }
            // This timestamp makes onItems ignore final results that arrive within 500 ms of the
            // load start.
            lastRefreshTime = SystemClock.elapsedRealtime()
            // Starts tracking the current avenue's widgets with the argument options; results
            // reach onItems through the listener attached in onViewCreated.
            avenuePresenter.startTracking(this.avenue, options)
        } else if (loadOnShow) {
            loadHub()
        }
    }

    override fun onItems(
        avenue: ArrayList<WidgetData<*>>,
        isTempList: Boolean,
    ) {
        val refresher = refresher
        refresher?.isRefreshing = !isTempList
        // Temporary lists are always shown; only final lists are throttled. Example: a load starts
        // at 10,000 ms, a final list at 10,300 is dropped, and one at 10,600 is shown and moves
        // the mark to 10,600.
        if (!isTempList) {
            val now = SystemClock.elapsedRealtime()
            val lastTime = lastRefreshTime
            // Final results arriving within 500 ms of the previous update are skipped
            if (now - lastTime < 500L) return
            lastRefreshTime = now
        }
        avenueAdapter?.setItems(avenue)
    }

    /**
     * Replaces the stored avenues with the new list. If this fragment is current and tabs are
     * enabled, one tab per avenue is built and loading is left to onTabSelected; otherwise the
     * first avenue loads straight away with a new adapter.
     */
    override fun onItemsLoaded(avenue: ArrayList<Avenue>) {
        hideProgress()
        avenues.clear()
        avenues.addAll(avenue)
        if (isCurrentFragment()) {
            updateHomeButtonVisibility(hubVisible)
            if (hubVisible) {
                val tabLayout = (activity as? HubsActivity)?.tabLayout
                if (tabLayout != null) {
                    // Old tabs are removed first so a repeated load doesn't stack duplicate tabs.
                    tabLayout.removeAllTabs()
                    val locale = ServiceLocator.getInstance(tabLayout.context).getLocale()
                    for (item in avenue) {
                        val tabItem = tabLayout.newTab()
                        val title =
                            item.titles
                                ?.let { titles ->
                                    val mapped = titles.map { it as KeyedValue<*> }
                                    // Same locale matching as for the toolbar subtitle, falling
                                    // back to the first title.
                                    mapped.find { (locale.language == Locale(it.key ?: "").language) }?.value ?: mapped.firstOrNull()?.value
                                } as String?
                        tabItem.setText(title)
                        tabItem.tag = item.id
                        tabLayout.addTab(tabItem)
                    }
                    // Posted so the layout request runs after all tabs have been added.
                    tabLayout.post { tabLayout.requestLayout() }
                }
            } else {
                loadAvenue(avenue.firstOrNull(), true)
            }
        } else {
            loadAvenue(avenue.firstOrNull(), true)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab position indexes avenues; an out-of-range position yields null, which makes
        // loadAvenue reload the hub if loadOnShow is set.
        loadAvenue(avenues.getOrNull(tab.position), true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val recyclerView = recyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Read before the reset below; -1 when the layout manager isn't linear or nothing is
        // visible.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        // Reassigning the same adapter makes the RecyclerView discard its current item views and
        // bind new ones, so items pick up the new configuration.
        recyclerView.adapter = recyclerView.adapter
        if (firstVisibleItemPosition != -1) {
            // The tile adapter restores the position remembered above.
            avenueAdapter?.setScrollPosition(firstVisibleItemPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is read only when its key is present, so absent keys keep the field defaults.
        arguments?.let { args ->
            if (args.containsKey("com.alrelio.raltetro.ui.home.hub_key")) {
                hubKey = args.getString("com.alrelio.raltetro.ui.home.hub_key")
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.endpoint")) {
                endpoint = args.getParcelable("com.alrelio.raltetro.ui.home.endpoint")
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.feed_item")) {
                feedItem = args.getParcelable("com.alrelio.raltetro.ui.home.feed_item")
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.options")) {
                // A null parse result falls back to an empty BundleMap.
                options = BundleMap.BundleMapUtils.fromBundle(args, "com.alrelio.raltetro.ui.home.options") ?: BundleMap()
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.get_view")) {
                loadOnShow = args.getBoolean("com.alrelio.raltetro.ui.home.get_view")
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.toolbar_tabs")) {
                hubVisible = args.getBoolean("com.alrelio.raltetro.ui.home.toolbar_tabs")
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.toolbar_up_button")) {
                backNavigable = args.getBoolean("com.alrelio.raltetro.ui.home.toolbar_up_button")
            }
            if (args.containsKey("com.alrelio.raltetro.ui.home.edge_to_edge")) {
                edgeToEdge = args.getBoolean("com.alrelio.raltetro.ui.home.edge_to_edge")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenters are released only when the fragment itself is destroyed; view teardown merely
        // detaches them.
        contentPresenter.destroy()
        avenuePresenter.stop()
    }

    override fun onDestroyView() {
        // Detaching the adapter and clearing the pool lets the old item views go with the
        // destroyed view.
        recyclerView.adapter = null
        recyclerView.recycledViewPool.clear()
        // Listeners are removed so no callback reaches the fragment while it has no view.
        contentPresenter.setListener(null)
        avenuePresenter.reset()
        refresher?.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val stateLiveData = LoginStateManager.stateLiveData
            val observer = stateObserver
            // Remove-then-observe keeps the observer registered once, whether the fragment becomes
            // visible here or in onResume.
            stateLiveData.removeObserver(observer)
            stateLiveData.observe(this, observer)
        }
    }

    override fun onPause() {
        super.onPause()
        LoginStateManager.stateLiveData.removeObserver(stateObserver)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            val stateLiveData = LoginStateManager.stateLiveData
            val observer = stateObserver
            stateLiveData.removeObserver(observer)
            stateLiveData.observe(this, observer)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        contentPresenter.setListener(this)
        avenuePresenter.attach(this)
        // With edge-to-edge requested and enabled, the list scrolls under the system bars; its end
        // inset also adds the height of the view with the cast mini controller id, or 0 if that
        // view is absent.
        if (edgeToEdge) {
            val context = view.context
            if (EdgeToEdge.isEdgeToEdgeEnabled(context)) {
                val recyclerView = recyclerView
                recyclerView.clipToPadding = false
                val findViewById = activity?.findViewById<View>(ResourceIds.castMiniController)
                val recyclerView2 = recyclerView
                EdgeToEdge.applyInsets(recyclerView2, endDecorator = { findViewById?.height ?: 0 })
                if (findViewById != null) {
                    // Insets are requested again after that view is laid out, so its height
                    // reaches the list padding.
                    findViewById.doOnGlobalLayout { recyclerView.requestApplyInsets() }
                }
            }
        }
        recyclerView.setHasFixedSize(true)
        refresher?.setOnRefreshListener(this)
        var topOffset = resources.getDimensionPixelSize(R.dimen.refresher_offset)
        var bottomOffset = resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        // The spinner offsets are applied only when the start offset resource is positive;
        // otherwise the default position is kept.
        if (topOffset > 0) {
            val r = refresher
            if (r != null) {
                r.setProgressViewOffset(false, topOffset, bottomOffset)
            }
        }
    }

    override fun toolbarLogoVisibility(): Int = View.VISIBLE

    /**
     * On the first avenue, dismissing clears the shown widgets; on any other, it selects the first
     * tab instead, when the activity is a HubsActivity with a tab layout.
     */
    override fun dismissDialog() {
        if (isShowing()) {
            avenueAdapter?.clearItems()
        } else {
            val tabLayout = (activity as? HubsActivity)?.tabLayout
            if (tabLayout != null) {
                val tab = tabLayout.getTabAt(0)
                if (tab != null) {
                    tab.select()
                }
            }
        }
    }
}
