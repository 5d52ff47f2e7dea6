package com.alrelio.raltetro.ui.home

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.content2.ChoiceClickListener
import androidx.lifecycle.lifecycleScope
import app.common.CommonAppManager
import app.diamond.UriProvider
import app.dms.session.DmsSettingsManager
import app.guide.BaseActivity
import dialogs.ErrorDialogs
import app.hubs.HubsListener
import app.login2.LoadState
import app.login2.LoginStateManager
import app.content2.HubsView
import app.ui.home.FragmentLauncher
import com.alrelio.raltetro.ui.search.SearchFragment
import com.alrelio.raltetro.ui.settings.SettingsActivity
import androidx.fragment.app.Fragment
import app.service.AppSettings
import app.ui.home.newFragment
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView
import com.alrelio.raltetro.ui.home.tv.HomeGridPresenter
import com.alrelio.raltetro.ui.login.LoginActivity
import com.alrelio.updater.googleplay.AppUpdateController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import deeplink.DeepLinkManager
import deeplink.UriDeepLink
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import player.Player2

/**
 * The launcher and home screen, on phones, tablets and TVs. It follows the login state: an
 * unregistered device goes to the login screen, a completed login shows the home hub
 * (HomeAvenuesFragment on phones and tablets, HomeGridPresenter on TV). It takes in the deep links
 * that open the app, once the login is complete.
 */
class HubsActivity : BaseActivity(R.layout.hubs_activity), HubsView, app.content2.SavedStateListener, app.settings.UrlOpener {
    enum class FragmentTag { NO_FRAGMENT_TAG, HOME }

    var currentFragmentTag: FragmentTag = FragmentTag.NO_FRAGMENT_TAG
        private set

    var dialog: Dialog? = null

    /** The in-app browser that a hub's web locations open in (AlrelioAuthority.openDeepLink); a logout or account deletion there logs out, as on the TV's screens. */
    private val webViewLauncher = app.settings.WebViewLauncher(this, object : app.settings.WebViewLauncher.WebViewResultListener {
        override fun onLogout() {
            app.analytics.Analytics.track(app.analytics.Analytics.ConsentAction.logOut)
            app.diamond.DeviceSession.getInstance(this@HubsActivity).logout(events.LogoutEvent(true, "From webview logout"))
        }

        override fun onAccountDeleted() {
            app.analytics.Analytics.track(app.analytics.Analytics.ConsentAction.deleteAccount)
            app.diamond.DeviceSession.getInstance(this@HubsActivity).logout(events.LogoutEvent(true, "From webview account deletion"))
        }
    })

    override fun getLinkLauncher() = webViewLauncher

    /** The hubs beside the home that the bottom navigation offers (phones): each made once, by the factory of its hub kind. */
    private val navigationHubs: Map<Int, Lazy<Any?>> = mapOf(
        R.id.menu_discover to lazy(app.onboarding.ToolbarAndViewSupplier(17, this)),
        R.id.menu_custom to lazy(app.dispatch.SwitchSupplier(16, this)),
        R.id.menu_my_videos to lazy { MyListsFragment.KEY.newFragment(hubKey = getHubId("mylists"), getView = true) },
    )
    var pendingSnackbar: Snackbar? = null
    /** Whether this screen opened the login for an unregistered device; closed without a sign-in, the app leaves. */
    private var loginOpened = false
    /** Whether a link brought this single-task screen forward over the login it opened, which closed the login: it is still needed. */
    private var loginClosedByLink = false
    private var pendingDeepLink: Uri? = null
    internal var updateController: AppUpdateController? = null
        private set

    val appbar: AppBarLayout get() = findViewById(R.id.app_bar)
    val toolbar: Toolbar? get() = findViewById(R.id.hub_toolbar)
    val toolbarLogo: ToolbarLogoView? get() = findViewById(R.id.toolbar_logo_view)
    val tabLayout: TabLayout? get() = findViewById(R.id.tabs)
    val tabBar: TabLayout? get() = tabLayout
    val headerView: View? get() = findViewById(R.id.header)
    fun getPictureInGraphic(): com.alrelio.raltetro.ui.custom.PictureInGraphic? = findViewById(R.id.picture_in_graphic)
    val bottomNavigationView: BottomNavigationView? get() = findViewById(R.id.navigation_view)

    fun findBottomNavigation(): BottomNavigationView? = bottomNavigationView

    fun getToolbarLogoView(): ToolbarLogoView? = toolbarLogo

    fun getMiniPlayerView(): View? = findViewById(R.id.castMiniController)

    fun getOverlayView(): View? = findViewById(R.id.overlay)

    /** The view the hubs' snackbars are made on: the activity's content root. */
    fun getSnackbarAnchorView(): View = findViewById(android.R.id.content)

    fun isTv(): Boolean = CommonAppManager(this).config.isTelevision

    fun isConnected(): Boolean = AppSettings.isConnected(AppSettings.networkStatus)

    /**
     * The hub key configured for a hub name (DMS "platform.hubkeys"), or the name itself.
     */
    fun hubTitle(name: String): String =
        DmsSettingsManager.getInstance(this).getString("platform.hubkeys", name, "")?.takeIf { it.isNotEmpty() } ?: name

    fun getHubId(name: String): String = hubTitle(name)

    fun titleFor(name: String): String = hubTitle(name)

    /**
     * Shows or hides the toolbar, the tabs and the bottom navigation.
     */
    fun setChromeVisible(visible: Boolean, animate: Boolean) {
        appbar.setExpanded(visible, animate)
        val visibility = if (visible) View.VISIBLE else View.GONE
        toolbar?.visibility = visibility
        tabLayout?.visibility = visibility
        bottomNavigationView?.visibility = visibility
    }

    fun showToolbar(show: Boolean, animate: Boolean) = setChromeVisible(show, animate)

    fun selectMenuItem(item: MenuItem) {
        onOptionsItemSelected(item)
    }

    fun onDialogConfirmed() {
        refreshContent()
    }

    /**
     * Rebuilds the home hub.
     */
    fun updateHubs() {
        currentFragmentTag = FragmentTag.NO_FRAGMENT_TAG
        showHome()
    }

    fun refreshContent() = updateHubs()

    /** A login error met on the way home: the generic error dialog shows it, its code after the message. */
    fun showError(message: String, code: String?, finish: Boolean) {
        ErrorDialogs.showErrorDialog(this, if (code != null) "$message ($code)" else message)
        if (finish) finishAfterTransition()
    }

    /**
     * Offers the app update that [updater] found due. Installing starts the update flow; a forced
     * update (the installed version is below the required minimum) cannot be put off.
     */
    fun openPlayer(updater: Player2, forced: Boolean) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.s_app_update_install_title)
            .setMessage(R.string.s_app_update_install_description)
            .setPositiveButton(R.string.s_app_update_install_button, ChoiceClickListener(this, updater, false))
            .setCancelable(!forced)
        if (!forced) builder.setNegativeButton(android.R.string.cancel, ChoiceClickListener(this, updater, true))
        dialog?.dismiss()
        dialog = builder.show()
    }

    override fun showProgress() = setProgressVisible(true)

    override fun hideProgress() = setProgressVisible(false)

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.loading)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A message under the screen's content, its title first; one that is not dismissed stays until the next. */
    override fun showMessage(message: String?, title: String?, dismissAfterMillis: Boolean) {
        pendingSnackbar?.dismiss()
        val text = listOfNotNull(title, message).joinToString("\n")
        pendingSnackbar = Snackbar.make(getSnackbarAnchorView(), text, if (dismissAfterMillis) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE)
            .also { it.show() }
    }

    /** The hub fragment shown in the content container. */
    override fun getSupportFragmentManager2(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it.id == R.id.fragment_container && !it.isHidden } ?: supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun resetScreen() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false) // the toolbar's logo view shows the logo or the hub's title
        for (hook in hooks) hook.onHubsCreate(this)
        for (listener in listeners) listener.onHubsCreate(this)
        if (updateHandler != null) updateController = AppUpdateController(this)
        LoginStateManager.stateLiveData.observe(this) { state -> onLoginState(state) }
        // a screen over the home's hub (the guide, the search) hides the bottom navigation; back shows it again
        supportFragmentManager.addOnBackStackChangedListener {
            bottomNavigationView?.takeIf { it.menu.size() > 0 }?.visibility = if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
        }
        takeDeepLink(intent)
        // a TV's tab row: the tab that the remote selects opens its menu item; the selection goes once the focus leaves the row
        (tabLayout as? com.alrelio.raltetro.ui.common.TvTabLayout)?.let { tabs ->
            tabs.addOnTabSelectedListener(app.content2.HubsTabListener(this))
            tabs.viewTreeObserver.addOnGlobalFocusChangeListener(app.content2.TabFocusListener(tabs))
        }
    }

    /** The home menu: the TV guide and notifications only while a feature has registered them, visible. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isTv()) return false.also { tabLayout?.post(androidx.lifecycle.a_2(8, this)) } // a TV shows the menu as its tab row, rebuilt from it
        menuInflater.inflate(R.menu.menu_home, menu)
        menu.findItem(R.id.tv_guide).isVisible = BaseActivity.openers[BaseActivity.Screen.TvGuide]?.isVisible() == true
        menu.findItem(R.id.notifications).isVisible = app.guide.HomeMenu.items[app.guide.HomeMenu.ItemType.Notifications]?.isVisible() == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) return true.also { SettingsActivity.Launcher.launch(this) }
        if (item.itemId != R.id.tv_guide) return super.onOptionsItemSelected(item)
        BaseActivity.openers[BaseActivity.Screen.TvGuide]?.openProgramGuide(this, null)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loginClosedByLink = loginOpened
        takeDeepLink(intent)
    }

    private fun onLoginState(state: LoadState?) {
        when {
            state == LoadState.UNREGISTERED -> startActivity(Intent(this, LoginActivity::class.java)).also { loginOpened = true }
            LoginStateManager.isCompleteState(state) -> {
                showHome()
                checkForUpdate()
                openPendingDeepLink()
            }
        }
    }

    /**
     * Asks the store for an update once the catalogue (and its minimum version) is known; when the
     * store cannot answer, an installed version below the minimum gets the forced update dialog.
     */
    private fun checkForUpdate() {
        updateController?.let { it.setListener(UriProvider(2, it, this)) }
    }

    private fun showHome() {
        if (currentFragmentTag == FragmentTag.HOME || supportFragmentManager.isStateSaved) return
        val key = hubTitle("home")
        val fragment = if (isTv()) HomeGridPresenter().apply { arguments = Bundle(); showLogo = true }
        else HomeAvenuesFragment.KEY.newFragment(hubKey = key, toolbarTabs = true)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, FragmentTag.HOME.name)
            .commit()
        currentFragmentTag = FragmentTag.HOME
        if (!isTv()) bottomNavigationView?.let { navigation ->
            if (navigation.menu.size() == 0) {
                navigation.inflateMenu(R.menu.bottom_navigation_menu)
                app.startup.GuestModeController.getInstance(this).getString(app.diamond.AppConfigSource.Key.CUSTOM_HUB_LABEL.ordinal)
                    ?.let { navigation.menu.findItem(R.id.menu_custom).title = it }
                navigation.setOnItemSelectedListener { showHub(it.itemId) }
            }
            navigation.menu.findItem(R.id.menu_home).isChecked = true
            navigation.visibility = View.VISIBLE
        }
    }

    /** A bottom navigation item shows its hub; the others stay in the container, hidden (as the home under the search). */
    private fun showHub(itemId: Int): Boolean {
        val hub = (if (itemId == R.id.menu_home) supportFragmentManager.findFragmentByTag(FragmentTag.HOME.name) else navigationHubs[itemId]?.value) as? Fragment
        if (hub == null || supportFragmentManager.isStateSaved) return false
        val transaction = supportFragmentManager.beginTransaction()
        for (other in supportFragmentManager.fragments) if (other.id == R.id.fragment_container && other !== hub) transaction.hide(other)
        (if (hub.isAdded) transaction.show(hub) else transaction.add(R.id.fragment_container, hub)).commit()
        return true
    }

    /**
     * A VIEW intent carries a deep link; it is opened once the login is complete.
     */
    private fun takeDeepLink(intent: Intent?) {
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        pendingDeepLink = uri
        if (LoginStateManager.isCompleteState(LoginStateManager.stateFlow.value)) openPendingDeepLink()
    }

    private fun openPendingDeepLink() {
        val uri = pendingDeepLink ?: return
        pendingDeepLink = null
        lifecycleScope.launch { DeepLinkManager.handle(this@HubsActivity, UriDeepLink(uri)) }
    }

    override fun onStart() {
        super.onStart()
        for (listener in listeners) listener.onHubsStart(this)
    }

    /**
     * Back from the login it opened with the device still unregistered (the user left the login): no home to show, the app
     * closes as the login did. A link that closed the login opens it again, and waits for the sign-in.
     */
    override fun onRestart() {
        super.onRestart()
        val unregistered = loginOpened && LoginStateManager.stateFlow.value == LoadState.UNREGISTERED
        loginOpened = false
        if (unregistered) {
            if (loginClosedByLink) onLoginState(LoadState.UNREGISTERED) else finish()
        }
        loginClosedByLink = false
    }

    override fun onResume() {
        super.onResume()
        (tabLayout as? com.alrelio.raltetro.ui.common.TvTabLayout)?.selectTab(null) // back on the home, the item its tab opened is closed: OK on the tab opens it again
        updateController?.resume()
    }

    override fun onPause() {
        updateController?.pause()
        super.onPause()
    }

    override fun onStop() {
        for (listener in listeners) listener.onHubsStop(this)
        super.onStop()
    }

    override fun onDestroy() {
        for (listener in listeners) listener.onHubsDestroy(this)
        for (hook in hooks) hook.onHubsDestroy(this)
        updateController?.destroy()
        resetScreen()
        super.onDestroy()
    }

    /** A hub tile of the home opens its hub on its own screen, as the single hub's screen does; the search hub (the search widget's field) opens here, over the home hub. */
    override fun openHubChannel(bundle: Bundle) {
        val key = bundle.getString("com.alrelio.raltetro.ui.home.open_hub_hub_key")
        if (key == "search") {
            val home = getSupportFragmentManager2()
            supportFragmentManager.beginTransaction() // the home is hidden below, as it was when back shows it again
                .apply { if (home != null) hide(home) }
                .add(R.id.fragment_container, object : FragmentLauncher(SearchFragment::class.java) {}.newFragment(hubKey = key))
                .addToBackStack(key).commit()
            return
        }
        SingleAvenueActivity.Launcher.start(
            activity = this,
            imageUri = bundle.getString("com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url"),
            hubKey = key,
            endpoint = bundle.getParcelable("com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint"),
            feedItem = bundle.getParcelable("com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item"),
            options = bundle.getStringArrayList("com.alrelio.raltetro.ui.home.open_hub_channel_data")
                ?.let { com.alrelio.raltetro.base.data.model.BundleMap.fromMap(mapOf("channelList" to it)) }
        )
    }

    companion object {
        /**
         * Plug-ins that follow the home screen's lifecycle.
         */
        @JvmField
        val listeners = CopyOnWriteArrayList<HubsListener>()

        /**
         * Hooks that the application adds, called like the listeners.
         */
        @JvmField
        val hooks = CopyOnWriteArrayList<HubsListener>()

        /**
         * Set by the in-app update plug-in; with it the home screen checks the minimum version.
         */
        internal var updateHandler: AppUpdateController.DefaultUpdateHandler? = null
    }
}
