/*
 * Shows one avenue on TV. Launch parameters arrive in a Bundle nested in the intent, and on first
 * creation a rows fragment for them is placed in the fragment container. ActivityLauncher writes
 * the keys that onCreate reads back, and openHubChannel reuses it to open another instance for a
 * different hub. onCreate also follows login state to show or hide a progress bar. The guide key
 * and a configured VOD key are intercepted. Any reported message shows a toast and closes the
 * activity. Webview logout and account-deletion callbacks end the device session. Methods
 * annotated for the event bus show recording results only while the activity is resumed.
 */
package com.alrelio.raltetro.ui.home.tv

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.guide.BaseActivity
import app.events.bindToLifecycle
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import events.LogoutEvent
import events.PowerManagerInteractiveStateChangedEvent
import org.greenrobot.eventbus.Subscribe as k_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.feed6.FeedItemListener
import app.content2.HubsView
import app.content2.SavedStateListener
import app.content2.TabViews
import app.login2.LoadState as LoginState
import app.login2.LoginStateManager
import app.vellaro.tasks.NpvrPendingActionResult
import org.greenrobot.eventbus.ThreadMode
import app.vellaro.NpvrFeedback
import app.resources11.IntegerResources
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources11.StyleIds
import app.service.AppRouter
import app.ui.home.FragmentLauncher
import app.ui.home.newFragment
import app.service.AppSettings
import app.diamond.DeviceSession
import ui.ToastHelper as Format2
import app.settings.UrlOpener
import app.settings.WebViewLauncher
import timber.log.Timber

open class AvenueActivityTV : BaseActivity(LayoutIds.avenue_activity), SavedStateListener,
    HubsView, UrlOpener, TabViews, FeedItemListener {
    /**
     * Launch parameters set in onCreate and passed to the rows fragment; each stays null when its
     * key is absent from the intent.
     */
    var avenueKey: String? = null
    var avenueImageUrl: String? = null
    var endpoint: PlatformApiEndpoint? = null
    var feedItem: FeedItem? = null
    var options: BundleMap? = null

    /**
     * Both callbacks track a consent analytics action and then log out through DeviceSession with
     * a LogoutEvent flagged true.
     */
    private val bridge = WebViewLauncher(this, object : WebViewLauncher.WebViewResultListener {
        override fun onLogout() {
            Analytics.track(Analytics.ConsentAction.logOut)
            DeviceSession
                .getInstance(this@AvenueActivityTV)
                .logout(LogoutEvent(true, "From webview logout"))
        }

        override fun onAccountDeleted() {
            Analytics.track(Analytics.ConsentAction.deleteAccount)
            DeviceSession
                .getInstance(this@AvenueActivityTV)
                .logout(LogoutEvent(true, "From webview account deletion"))
        }
    })

    /**
     * Each non-null argument is stored under its own key in one Bundle nested under
     * KEY_AVENUE_KEY_PARAMS. A null argument is simply absent, and onCreate then leaves the
     * matching field null. The activity starts directly from the given context.
     */
    object ActivityLauncher {
        fun start(
            context: Context,
            imageUrl: String?,
            key: String?,
            endpoint: PlatformApiEndpoint?,
            item: FeedItem?,
            options: BundleMap?
        ) {
            Intent(
                context,
                AvenueActivityTV::class.java
            ).apply {
                putExtra(
                    KEY_AVENUE_KEY_PARAMS,
                    Bundle().apply {
                        if (imageUrl != null) {
                            putString(KEY_AVENUE_IMAGE_URL, imageUrl)
                        }
                        if (key != null) {
                            putString(KEY_AVENUE_KEY, key)
                        }
                        if (endpoint != null) {
                            putParcelable(KEY_AVENUE_ENDPOINT, endpoint)
                        }
                        if (item != null) {
                            putParcelable(KEY_AVENUE_FEED_ITEM, item)
                        }
                        if (options != null) {
                            putSerializable(KEY_AVENUE_OPTIONS, options)
                        }
                    }
                )
                context.startActivity(this)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Shared by ActivityLauncher and onCreate; both sides must use the same keys or the
         * parameters are lost in transit.
         */
        private const val KEY_AVENUE_KEY_PARAMS = "com.alrelio.raltetro.ui.home.tv.avenue_key_params"
        private const val KEY_AVENUE_IMAGE_URL = "com.alrelio.raltetro.ui.home.tv.avenue_image_url"
        private const val KEY_AVENUE_KEY = "com.alrelio.raltetro.ui.home.tv.avenue_key"
        private const val KEY_AVENUE_ENDPOINT = "com.alrelio.raltetro.ui.home.tv.avenue_endpoint"
        private const val KEY_AVENUE_FEED_ITEM = "com.alrelio.raltetro.ui.home.tv.avenue_feed_item"
        private const val KEY_AVENUE_OPTIONS = "com.alrelio.raltetro.ui.home.tv.avenue_options"
    }

    private val progressBar: CustomProgressBar by lazy {
        findViewById(com.alrelio.raltetro.R.id.status_progress)
    }

    /**
     * Read from an integer resource in onCreate; stays -1 before that.
     */
    protected var vodKeyCode = -1

    override fun getLinkLauncher() = bridge
    override fun getTitleView(): TextView = findViewById(ResourceIds.header_title)
    override fun getLeftIcon(): ImageView = findViewById(ResourceIds.toolbar_logo)
    /**
     * Returns the most recently added fragment; last() throws NoSuchElementException when the
     * manager holds none.
     */
    override fun getSupportFragmentManager2(): Fragment =
        this.supportFragmentManager.fragments.last()

    override fun getRightIcon(): ImageView = findViewById(ResourceIds.header_logo)

    override fun refreshOptionsMenu() = super<BaseActivity>.refreshOptionsMenu()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A theme must be set before views are inflated, so it comes ahead of super.onCreate.
        setTheme(StyleIds.AppTheme_Leanback_Avenues)
        super.onCreate(savedInstanceState)

        vodKeyCode = resources.getInteger(IntegerResources.config_keycode_vod)

        with(intent) {
            if (this != null) {
                // A field is assigned only when its key is present, so a missing value keeps the
                // current null instead of being read as a default.
                getBundleExtra(KEY_AVENUE_KEY_PARAMS)?.apply {
                    if (containsKey(KEY_AVENUE_IMAGE_URL))
                        avenueImageUrl = getString(KEY_AVENUE_IMAGE_URL)

                    if (containsKey(KEY_AVENUE_KEY))
                        avenueKey = getString(KEY_AVENUE_KEY)

                    if (containsKey(KEY_AVENUE_ENDPOINT))
                        endpoint = getParcelable(KEY_AVENUE_ENDPOINT)

                    if (containsKey(KEY_AVENUE_FEED_ITEM))
                        feedItem = getParcelable(KEY_AVENUE_FEED_ITEM)

                    if (containsKey(KEY_AVENUE_OPTIONS)) {
                        options = BundleMap.fromBundle(this, KEY_AVENUE_OPTIONS)
                    }
                }
            }
        }

        bindToLifecycle()
        // The avenue's rows: the TV home's rows fragment for this hub key.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(ResourceIds.fragment_container, object : FragmentLauncher(HomeGridPresenter::class.java) {}
            .newFragment(avenueImageUrl, avenueKey, endpoint, feedItem, options)).commit()

        // LOGIN_IN_PROGRESS shows progress and the four end states hide it; any other state leaves
        // the bar as it is.
        LoginStateManager.stateLiveData.observe(this) { state ->
            when (state) {
                LoginState.LOGIN_IN_PROGRESS -> showProgress()
                LoginState.UNREGISTERED,
                LoginState.LOGIN_ERROR,
                LoginState.GUEST_COMPLETE,
                LoginState.LOGIN_COMPLETE -> hideProgress()
                else -> Unit
            }
        }
    }

    override fun onKeyDown(keycode: Int, e: KeyEvent): Boolean {
        when (keycode) {
            KeyEvent.KEYCODE_GUIDE -> {
                // Only the first key-down acts (repeat count 0); repeats from a held key fall
                // through to super.
                if (e.repeatCount == DEFAULT_FLAG) {
                    // The guide opener is looked up in BaseActivity.openers; when it is missing or
                    // not visible, the key goes to super.onKeyDown.
                    with(BaseActivity.openers) {
                        this[BaseActivity.Screen.TvGuide].apply {
                            // TvGuide is visible
                            if (this?.isVisible() == true) {
                                // TvGuide listener is present
                                this@with[BaseActivity.Screen.TvGuide]?.openProgramGuide(
                                    this@AvenueActivityTV,
                                    null
                                )
                                return true
                            }
                        }
                    }
                }
            }

            else -> if (keycode == vodKeyCode) {
                // For example, a single press of the key matching config_keycode_vod sends an
                // implicit intent with action "<package name>.intent.action.VOD" and consumes the
                // event; a repeat returns false from neither branch and reaches super.
                if (e.repeatCount == DEFAULT_FLAG) {
                    with(Intent(getPackageName() + ".intent.action.VOD")) {
                        startActivity(this)
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keycode, e)
    }

    override fun showMessage(message: String, code: String?, fatal: Boolean) {
        Timber.d("showError() called with: message = [$message], code = [$code], fatal = [true]")
        run {
            // With a code, for example "E12", the toast reads the generic error followed by "
            // (E12)". Without a code, it shows the offline message when AppSettings reports
            // offline, otherwise the generic error.
            Format2.showToast(
                this, if (code != null)
                    String.format(
                        "%s (%s)",
                        getText(StringIds2.s_error_generic),
                        code
                    )
                else {
                    if (AppSettings.isOffline())
                        getString(StringIds2.s_not_connected_popup_message)
                    else
                        getText(StringIds2.s_error_generic)
                },
                1
            )
        }
        // The activity finishes after every message, whatever the fatal argument is.
        finishAfterTransition()
    }

    override fun showProgress() {
        // Progress appears only when PROGRESS_FLAG is set; otherwise the bar is hidden at once, so
        // login progress shows nothing.
        when (AppSettings.hasFlag(AppSettings.PROGRESS_FLAG)) {
            true -> progressBar.scheduleShow()
            false -> progressBar.hideImmediately()
        }
    }

    override fun hideProgress() {
        progressBar.hideImmediately()
    }

    override fun setProgressVisible(show: Boolean) {
        when (show) {
            true -> progressBar.scheduleShow()

            false -> progressBar.hideImmediately()
        }
    }

    /**
     * Routes the item's primary location through AppRouter.
     */
    override fun onFeedItemClicked(item: FeedItem) {
        val map = item.findPrimaryLocation()
        AppRouter.openItem(this@AvenueActivityTV, map)
    }

    /**
     * Maps bundle entries onto ActivityLauncher arguments, and any missing entry is passed as
     * null. A present string list is wrapped in a BundleMap under "channelList" and becomes the
     * options of the new instance.
     */
    override fun openHubChannel(data: Bundle) {
        AvenueActivityTV.ActivityLauncher.start(
            this,
            data.getString("com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url"),
            data.getString("com.alrelio.raltetro.ui.home.open_hub_hub_key"),
            data.getParcelable("com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint"),
            data.getParcelable("com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item"),
            data.getStringArrayList("com.alrelio.raltetro.ui.home.open_hub_channel_data")?.run {
                BundleMap.fromMap(
                    mapOf(
                        "channelList" to this
                    )
                )
            }
        )
    }

    init {
        registerForActivityResult(StartActivityForResult()) { }
    }

    /**
     * Delivered on the main thread in posting order; a result arriving while the activity is below
     * RESUMED is not shown.
     */
    @k_2(threadMode = ThreadMode.MAIN_ORDERED)
    @Suppress("unused", "UNUSED_PARAMETER")
    fun onNpvrPendingActionResult(result: NpvrPendingActionResult) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            NpvrFeedback.showRecordingResult(this, result)
        }
    }

    @k_2(threadMode = ThreadMode.MAIN_ORDERED)
    @Suppress("unused", "UNUSED_PARAMETER")
    fun onPowerManagerInteractiveStateChangedEvent(event: PowerManagerInteractiveStateChangedEvent) {
        // Only logs the event; the screen does not change.
        Timber.d("onPowerManagerInteractiveStateChangedEvent() called with: event = [$event]")
    }
}
