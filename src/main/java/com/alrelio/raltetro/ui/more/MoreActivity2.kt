/*
 * Shows the tiles of a single section in a RecyclerView. The Section and its content data come
 * from a nested bundle that Launcher.start builds. bindSection picks a layout manager (a
 * fixed-column-width grid or a vertical list) and a tile layout from the section's moreConfig or
 * its tile source, sets up the adapter, then hands the section to SectionViewModel and refreshes
 * it. Between onStart and onStop, a timer runs TileRefreshTask every 10 seconds, aligned to the
 * clock. Between onResume and onPause, the activity is registered with EventBus and observes login
 * state: wish-list events rebind the section, and login changes rebuild the options menu.
 */
package com.alrelio.raltetro.ui.more

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.guide.BaseActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.tools.AutoGridLayoutManager
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.home.SingleAvenueActivity
import app.ui.binding.BaseListBinding
import events.WishListChangedEvent
import app.content2.HubsView
import app.content2.SavedStateListener
import app.common.EdgeToEdge
import kotlinx.coroutines.launch
import app.login2.LoginStateManager
import app.more.ui.BottomPaddingAction
import app.more.ui.PaddingAction
import app.more.ui.SectionViewModel
import app.more.ui.TileRefreshTask
import app.more.ui.WindowInsetsAction
import app.vellaro.tasks.NpvrPendingActionResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.vellaro.NpvrFeedback
import com.alrelio.raltetro.R
import app.service.AppSettings
import app.resources10.MenuItemStyler as MenuItemTinter
import app.content.TileAdapter
import app.ui.clicks.doOnGlobalLayout
import java.util.Timer

class MoreActivity2 : BaseActivity(),
    HubsView, SavedStateListener, app.settings.UrlOpener {
    /**
     * Owned by onStart and onStop. It holds the running refresh timer while the activity is
     * started and is null while it is stopped.
     */
    private var refreshTimer: Timer? = null

    /** The in-app browser that the section's web locations open in (AlrelioAuthority.openDeepLink), as on the home (HubsActivity). */
    private val webViewLauncher = app.settings.WebViewLauncher(this, object : app.settings.WebViewLauncher.WebViewResultListener {
        // Both callbacks track a consent analytics action first and then log out the device
        // session with a LogoutEvent, whose text names the cause.
        override fun onLogout() {
            Analytics.track(Analytics.ConsentAction.logOut)
            app.diamond.DeviceSession.getInstance(this@MoreActivity2).logout(events.LogoutEvent(true, "From webview logout"))
        }

        override fun onAccountDeleted() {
            Analytics.track(Analytics.ConsentAction.deleteAccount)
            app.diamond.DeviceSession.getInstance(this@MoreActivity2).logout(events.LogoutEvent(true, "From webview account deletion"))
        }
    })

    /**
     * Supplies the launcher required by UrlOpener, so links from this screen open in the same
     * in-app browser set up above.
     */
    override fun getLinkLauncher() = webViewLauncher

    private val viewModel: SectionViewModel by viewModels()
    private lateinit var adapter: TileAdapter
    /**
     * Lazy, so the progress bar is added to its container only on the first progressBarView call.
     * That call must come after setContentView, because findViewById runs at that point.
     */
    private val progressBar = lazy {
        CustomProgressBar.addTo(
            findViewById(R.id.progressBarContainer)
        )
    }
    /**
     * The emitted value is ignored. Any login-state emission just invalidates the options menu, so
     * onCreateOptionsMenu runs again.
     */
    private val liveDataObserver = Observer<Any?> { refreshOptionsMenu() }

    /**
     * Assigned in onCreate and released in onDestroy by unbind.
     */
    lateinit var binding: BaseListBinding

    // region Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.setLightSystemBars(this, false)
        super.onCreate(savedInstanceState)
        // The adapter must exist before the binding is wired and before bindSection, which writes
        // its view type and flags.
        adapter = TileAdapter()

        binding = DataBindingUtil.setContentView(this, R.layout.more_activity2)
        binding.item = viewModel
        binding.moreRecyclerView.adapter = adapter
        // Lets LiveData used in the layout's binding expressions on the view model update the
        // views with this activity's lifecycle.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        EdgeToEdge.applyInsets(binding.toolbar, action = WindowInsetsAction(0))

        val recyclerView = binding.moreRecyclerView
        val castMiniController = findViewById<View>(R.id.castMiniController)
        // The recycler's bottom-padding action is given the cast mini controller view, and the
        // controller gets its own inset padding next.
        EdgeToEdge.applyInsets(recyclerView, action = BottomPaddingAction(castMiniController))
        EdgeToEdge.applyInsets(castMiniController, action = PaddingAction(0))
        // When the mini controller lays out, insets are requested again on the recycler so its
        // padding action reruns against the controller's current layout.
        castMiniController.doOnGlobalLayout { recyclerView.requestApplyInsets() }

        Analytics.track(Analytics.ConsentAction.openSectionGridView)
        // May finish the activity at once if the intent carries no section.
        bindSection()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_more, menu)

        val mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
            this,
            menu,
            R.id.media_route_menu_item
        )
        MenuItemTinter.tint(mediaRouteMenuItem)
        // Casting is offered only with a configured receiver and on a Wi-Fi or Ethernet network
        val castReceiverId = getString(R.string.cast_receiver_prod)
        // Example: an empty receiver id, a null networkInfo or a cellular network type each leave
        // this false, so the cast button stays hidden.
        var isCastAvailable = false
        if (castReceiverId.isNotEmpty()) {
            val networkInfo = AppSettings.networkInfo.value
            if (networkInfo != null) {
                isCastAvailable = listOf(
                    AppSettings.NetworkType.WIFI,
                    AppSettings.NetworkType.ETHERNET
                ).contains(networkInfo.type)
            }
        }
        mediaRouteMenuItem.isVisible = isCastAvailable
        return true
    }

    /**
     * After super.onDestroy, the adapter is detached and the recycled view pool cleared before the
     * binding is unbound.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.apply {
            moreRecyclerView.adapter = null
            moreRecyclerView.recycledViewPool.clear()
            unbind()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(result: NpvrPendingActionResult) {
        // Results delivered while the activity is not resumed are dropped, not shown later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            NpvrFeedback.showRecordingResult(this, result)
        }
    }

    override fun onPause() {
        // Undoes what onResume sets up. The isRegistered check avoids unregistering an activity
        // that is not registered.
        LoginStateManager.stateLiveData.removeObserver(liveDataObserver)

        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Wish-list changes rebind the section while the screen is in front; onPause unregisters.
        EventBus.getDefault().register(this)

        LoginStateManager.stateLiveData.apply {
            // Removing before observing keeps exactly one registration of this observer on every
            // resume. When it becomes active, LiveData also delivers the current value, so the
            // menu is rebuilt on each resume.
            removeObserver(liveDataObserver)
            observe(this@MoreActivity2, liveDataObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        // Any timer left from an earlier start is cancelled first, so two timers never run at
        // once.
        refreshTimer?.let {
            it.cancel()
            it.purge()
        }
        refreshTimer = null
        val interval = 10000L
        // The first refresh lands on the next whole interval of the clock
        val delay = interval - System.currentTimeMillis() % interval
        // Example: at a clock time ending in 23,400 ms, 23,400 % 10,000 = 3,400, so delay = 6,600
        // ms and runs land at 30,000, 40,000 and so on. java.util.Timer runs TileRefreshTask on
        // its own background thread, not the main thread.
        refreshTimer = Timer("section-refresh-timer").apply {
            schedule(TileRefreshTask(this@MoreActivity2), delay, interval)
        }
    }

    override fun onStop() {
        super.onStop()
        // cancel stops further runs, and purge drops the cancelled task. Nulling the field lets
        // onStart start fresh.
        refreshTimer?.let {
            it.cancel()
            it.purge()
        }
        refreshTimer = null
    }

    // endregion Life cycle

    // region Event handlers

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishListChangedEvent(
        @Suppress("UNUSED_PARAMETER")
        event: WishListChangedEvent
    ) {
        // Rebinding rereads the intent and refreshes the view model. The existing layout manager
        // is kept, because bindSection only creates one when none is set.
        bindSection()
    }

    // endregion Event handlers

    fun bindSection() {
        // The section is nested in a bundle stored under the extra key, the shape Launcher.start
        // writes.
        val args = intent.getBundleExtra("com.alrelio.raltetro.ui.home.more.extra_key")
        val section = args?.getParcelable<Section>("com.alrelio.raltetro.ui.home.more.section")

        if (section == null) {
            // Without a section there is nothing to show, so the screen closes and returns before
            // the adapter or view model is touched.
            finishAfterTransition()
            return
        }

        val widgetConfig = section.widgetConfig
        val moreConfig = widgetConfig?.moreConfig

        // args is non-null here because a non-null section was read from it. The content data is
        // read back from each bind's args and overwrites the section's field.
        section.contentData =
            BundleMap.BundleMapUtils.fromBundle(args!!, "com.alrelio.raltetro.ui.home.more.content_data")

        val recyclerView = binding.moreRecyclerView
        var layoutManager = recyclerView.layoutManager

        // The layout manager is chosen only on the first bind. Later binds keep it even if the
        // section's config would pick another one.
        if (layoutManager == null) {
            // Order of choice: a moreConfig with layout "grid" gives a grid sized by tile type,
            // taken from moreConfig.tileConfig and falling back to widgetConfig.tileConfig. Any
            // other moreConfig layout gives a vertical list. No moreConfig means the section's
            // tile source decides. An unknown grid type still gets a grid of tile_width columns.
            layoutManager = if (moreConfig != null) {
                if (moreConfig.layout == "grid") {
                    val moreConfigTile = moreConfig.tileConfig ?: widgetConfig?.tileConfig
                    when (moreConfigTile?.type) {

                        "channelgroup.fill" -> createTileLayoutManager(
                            R.dimen.tile_channels_group_fill_width
                        )

                        "channelgroup" -> createTileLayoutManager(
                            R.dimen.tile_channels_group_width
                        )

                        "channel" -> createTileLayoutManager(R.dimen.tile_channel_width)

                        "landscape" -> createTileLayoutManager(R.dimen.tile_landscape_width)
                        "landscape.big" -> createTileLayoutManager(R.dimen.tile_landscape_big_width)
                        "landscape.small" -> createTileLayoutManager(R.dimen.tile_landscape_small_width)
                        "landscape.xsmall" -> createTileLayoutManager(R.dimen.tile_landscape_xsmall_width)

                        "portrait" -> createTileLayoutManager(R.dimen.tile_portrait_width)
                        "portrait.big" -> createTileLayoutManager(R.dimen.tile_portrait_big_width)

                        "square" -> createTileLayoutManager(R.dimen.tile_square_width)
                        "square.small" -> createTileLayoutManager(R.dimen.tile_square_small_width)
                        "square.xsmall" -> createTileLayoutManager(R.dimen.tile_square_xsmall_width)

                        "circle" -> createTileLayoutManager(R.dimen.tile_square_width)
                        "circle.small" -> createTileLayoutManager(R.dimen.tile_square_small_width)
                        "circle.xsmall" -> createTileLayoutManager(R.dimen.tile_square_xsmall_width)

                        "gemtv.big" -> createTileLayoutManager(R.dimen.tile_big_width)
                        "gemtv.medium" -> createTileLayoutManager(R.dimen.tile_medium_width)
                        "gemtv.small" -> createTileLayoutManager(R.dimen.tile_small_width)

                        "deeplink" -> createTileLayoutManager(R.dimen.tile_deeplink_width)

                        else -> createTileLayoutManager(R.dimen.tile_width)
                    }
                } else {
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                }
            } else {
                // Unlike the grid branch, here the landscape and portrait size variants use their
                // base widths, gemtv types are not matched, and an unknown source falls back to a
                // vertical list rather than a grid.
                when (section.getTileSource()) {
                    "channelgroup.fill" ->
                        createTileLayoutManager(R.dimen.tile_channels_group_fill_width)

                    "channelgroup" ->
                        createTileLayoutManager(R.dimen.tile_channels_group_width)

                    "channel" -> createTileLayoutManager(R.dimen.tile_channel_width)

                    "landscape" -> createTileLayoutManager(R.dimen.tile_landscape_width)
                    "landscape.big" -> createTileLayoutManager(R.dimen.tile_landscape_width)
                    "landscape.small" -> createTileLayoutManager(R.dimen.tile_landscape_width)
                    "landscape.xsmall" -> createTileLayoutManager(R.dimen.tile_landscape_width)

                    "portrait" -> createTileLayoutManager(R.dimen.tile_portrait_width)
                    "portrait.big" -> createTileLayoutManager(R.dimen.tile_portrait_width)

                    "square" -> createTileLayoutManager(R.dimen.tile_square_width)
                    "square.small" -> createTileLayoutManager(R.dimen.tile_square_small_width)
                    "square.xsmall" -> createTileLayoutManager(R.dimen.tile_square_xsmall_width)

                    "circle" -> createTileLayoutManager(R.dimen.tile_square_width)
                    "circle.small" -> createTileLayoutManager(R.dimen.tile_square_small_width)
                    "circle.xsmall" -> createTileLayoutManager(R.dimen.tile_square_xsmall_width)

                    "deeplink" -> createTileLayoutManager(R.dimen.tile_deeplink_width)

                    else -> LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                }
            }
        }

        recyclerView.layoutManager = layoutManager

        // Follows the same decision as the layout manager. Example: with no moreConfig and tile
        // source "landscape.small", the columns use tile_landscape_width and the tiles use
        // tile_landscape_grid. A moreConfig whose layout is "list" gives a vertical list with
        // tile_alt.
        val layoutResId = if (moreConfig != null) {
            if (moreConfig.layout == "grid") {
                val moreConfigTile = moreConfig.tileConfig ?: widgetConfig?.tileConfig
                when (moreConfigTile?.type) {

                    "channelgroup.fill" -> R.layout.tile_channels_group_fill_grid

                    "channelgroup" -> R.layout.tile_channels_group_grid

                    "channel" -> R.layout.tile_channel_grid

                    "landscape" -> R.layout.tile_landscape_grid
                    "landscape.big" -> R.layout.tile_landscape_grid
                    "landscape.small" -> R.layout.tile_landscape_grid
                    "landscape.xsmall" -> R.layout.tile_landscape_grid

                    "portrait" -> R.layout.tile_portrait_grid
                    "portrait.big" -> R.layout.tile_portrait_grid

                    "square" -> R.layout.tile_square_grid
                    "square.small" -> R.layout.tile_square_grid
                    "square.xsmall" -> R.layout.tile_square_grid

                    "circle" -> R.layout.tile_circle_grid
                    "circle.small" -> R.layout.tile_circle_grid
                    "circle.xsmall" -> R.layout.tile_circle_grid

                    "gemtv.big" -> R.layout.tile_big_grid
                    "gemtv.medium" -> R.layout.tile_medium_grid
                    "gemtv.small" -> R.layout.tile_small_grid

                    "deeplink" -> R.layout.tile_deeplink_grid

                    else -> R.layout.tile_grid
                }
            } else {
                R.layout.tile_alt
            }
        } else {
            when (section.getTileSource()) {
                "channelgroup.fill" -> R.layout.tile_channels_group_fill_grid

                "channelgroup" -> R.layout.tile_channels_group_grid

                "channel" -> R.layout.tile_channel_grid

                "landscape" -> R.layout.tile_landscape_grid
                "landscape.big" -> R.layout.tile_landscape_grid
                "landscape.small" -> R.layout.tile_landscape_grid
                "landscape.xsmall" -> R.layout.tile_landscape_grid

                "portrait" -> R.layout.tile_portrait_grid
                "portrait.big" -> R.layout.tile_portrait_grid

                "square" -> R.layout.tile_square_grid
                "square.small" -> R.layout.tile_square_grid
                "square.xsmall" -> R.layout.tile_square_grid

                "circle" -> R.layout.tile_circle_grid
                "circle.small" -> R.layout.tile_circle_grid
                "circle.xsmall" -> R.layout.tile_circle_grid

                "deeplink" -> R.layout.tile_deeplink_grid

                else -> R.layout.tile_alt
            }
        }
        // The adapter receives the tile layout resource id as its view type.
        adapter.viewType = layoutResId
        // Same fallback as the grid choice: moreConfig's tile config first, then the widget
        // config's.
        val tileConfig = moreConfig?.tileConfig ?: widgetConfig?.tileConfig
        adapter.categoryId = tileConfig?.contentImage
        adapter.categoryTitle = tileConfig?.contentImageVariant
        // enabled defaults to true when there is no tile config or channelLogo is null. showTitles
        // is set only when channelNumber is exactly true, so null counts as false.
        adapter.enabled = tileConfig?.channelLogo ?: true
        adapter.showTitles = tileConfig?.channelNumber == true
        adapter.showDescriptions = section.isParentalControlled()
        // Section and filter are set before refresh, so the refresh loads the section just bound.
        viewModel.run {
            this.section = section
            this.feedFilter = section.contentData
            refresh()
        }
    }

    fun createTileLayoutManager(tileWidthResId: Int): AutoGridLayoutManager {
        // Converts the tile width dimension to whole pixels, which the grid uses as its column
        // width.
        val columnWidth = resources.getDimensionPixelSize(tileWidthResId)
        return AutoGridLayoutManager(this, columnWidth, null)
    }

    /**
     * The first call creates the progress bar through the lazy delegate.
     */
    fun progressBarView(): CustomProgressBar = progressBar.value

    override fun showMessage(message: String, errorMessage: String?, isNonBlocking: Boolean) {
        // Posted to the UI thread, so it may be called from any thread. Only the message is shown;
        // errorMessage and isNonBlocking are not used here.
        runOnUiThread {
            Toast.makeText(this@MoreActivity2, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressBarView().scheduleShow()
        } else {
            progressBarView().hideImmediately()
        }
    }

    override fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Returns the most recently added fragment, or null when there are none.
     */
    override fun getSupportFragmentManager2(): Fragment? =
        supportFragmentManager.fragments.lastOrNull()

    override fun showProgress() {
        // Offline, the bar is hidden instead, so no spinner stays up waiting for a load that
        // cannot happen.
        if (AppSettings.isConnected(AppSettings.networkInfo)) {
            progressBarView().scheduleShow()
        } else {
            progressBarView().hideImmediately()
        }
    }

    override fun hideProgress() {
        progressBarView().hideImmediately()
    }

    override fun openHubChannel(args: Bundle) {
        // The channel list is wrapped as a map under "channelList". With no list in args, data is
        // null.
        val data = args.getStringArrayList("com.alrelio.raltetro.ui.home.open_hub_channel_data")
            ?.let { BundleMap.BundleMapUtils.fromMap(mapOf("channelList" to it)) }
        SingleAvenueActivity.Launcher.start(
            this,
            args.getString("com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url"),
            args.getString("com.alrelio.raltetro.ui.home.open_hub_hub_key"),
            args.getParcelable<PlatformApiEndpoint>("com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint"),
            args.getParcelable<FeedItem>("com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item"),
            data
        )
    }

    object Launcher {

        /**
         * Starts to show a [section].
         */
        @JvmStatic
        fun start(context: Context, section: Section) {
            // Builds the nested bundle that bindSection unpacks, keyed by the same strings.
            val args = Bundle()
            args.putParcelable("com.alrelio.raltetro.ui.home.more.section", section)
            // Content data is written only when present. Otherwise bindSection receives whatever
            // BundleMap.fromBundle returns for the missing key.
            section.contentData?.let {
                args.putSerializable("com.alrelio.raltetro.ui.home.more.content_data", it)
            }

            context.startActivity(
                Intent(
                    context,
                    MoreActivity2::class.java
                ).putExtra("com.alrelio.raltetro.ui.home.more.extra_key", args)
            )
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
