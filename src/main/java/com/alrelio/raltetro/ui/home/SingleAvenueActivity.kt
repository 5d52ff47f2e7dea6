/*
 * Shows one hub on its own screen. Launcher.start packs an image URI, hub key, endpoint, feed item
 * and options into intent extras and starts this activity, and onCreate reads them back to add a
 * SingleAvenueFragment. As the hubs view, the activity gives the hosted fragment progress-bar
 * control and toast messages. Its openHubChannel starts another instance of this activity from a
 * hub bundle. The options menu carries a Cast button, and recording results arrive as bus events.
 */
package com.alrelio.raltetro.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.applyInsets
import app.more.ui.PaddingAction
import app.common.setLightSystemBars
import app.content2.HubsView
import app.content2.SavedStateListener
import app.content2.ToolbarLogoProvider
import app.events.bindToLifecycle
import app.guide.BaseActivity
import app.events.Logger2
import app.vellaro.NpvrFeedback
import app.vellaro.tasks.NpvrPendingActionResult
import app.resources10.MenuItemStyler
import app.resources11.LayoutIds
import app.resources11.MenuIds
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.service.AppSettings
import app.ui.home.FragmentLauncher
import app.ui.home.newFragment
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SingleAvenueActivity : BaseActivity(LayoutIds.single_avenue_activity),
    HubsView,
    SavedStateListener,
    ToolbarLogoProvider {

    private val toolbar by lazy { findViewById<Toolbar>(ResourceIds.toolbar) }
    private val progressBar by lazy { findViewById<CustomProgressBar>(com.alrelio.raltetro.R.id.progress_bar) }
    override fun getLogoView(): ToolbarLogoView = findViewById(ResourceIds.toolbar_logo)

    /**
     * Returns the most recently added fragment; List.last() throws if no fragment is attached yet,
     * so callers must wait until onCreate has added one.
     */
    override fun getSupportFragmentManager2(): Fragment =
        supportFragmentManager.fragments.last()

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightSystemBars(this, false)
        super.onCreate(savedInstanceState)
        bindToLifecycle()

        setSupportActionBar(toolbar)

        // Without extras the activity logs and finishes, and the return skips insets, fragment
        // creation and everything after it.
        val extras = intent.extras ?: run {
            Logger2.instance.d("onCreate called with null extras")
            finishAfterTransition()
            return
        }

        toolbar.applyInsets(
            insetsCallback = PaddingAction(1)
        )
        findViewById<View>(ResourceIds.castMiniController).applyInsets(
            insetsCallback = PaddingAction(0)
        )

        val imageUri = extras.getString(IMAGE_URI)
        val hubKey = extras.getString(HUB_KEY)
        val endpoint: PlatformApiEndpoint? = extras.getParcelable(ENDPOINT)
        val feedItem: FeedItem? = extras.getParcelable(FEED_ITEM)
        // BundleCompat gives a typed Parcelable read that works across API levels.
        val options = BundleCompat.getParcelable(extras, OPTIONS, BundleMap::class.java)
        // getBoolean yields false when the key is absent; Launcher.start always stores true for
        // both flags.
        val getView = extras.getBoolean(GET_VIEW)
        val toolbarUpButton = extras.getBoolean(TOOLBAR_UP_BUTTON)

        val fragment = newHubFragment(
            SingleAvenueFragment.KEY,
            imageUri,
            hubKey,
            endpoint,
            feedItem,
            options,
            getView,
            toolbarUpButton,
            640
        )

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the one it already holds, so the freshly built instance is not added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(ResourceIds.container, fragment)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuIds.menu_more, menu)
        // Links the menu item to the Cast framework's media route button.
        val castItem = CastButtonFactory.setUpMediaRouteButton(
            this,
            menu,
            ResourceIds.media_route_menu_item
        )
        MenuItemStyler.style(castItem)
        val receiverApplicationId = getString(StringIds2.cast_receiver_prod)
        // The button is visible only when the receiver id is non-empty and the network type is
        // WIFI or ETHERNET; with a mobile connection or a null networkStatus value, the `in` test
        // is false and the button stays hidden.
        val isCastButtonVisible = if (receiverApplicationId.isNotEmpty()) {
            AppSettings.networkStatus.value?.type in listOf(
                AppSettings.NetworkType.WIFI,
                AppSettings.NetworkType.ETHERNET
            )
        } else {
            false
        }
        castItem.setVisible(isCastButtonVisible)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
        // Results that arrive while the activity is paused or stopped are dropped, not queued for
        // later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            NpvrFeedback.showRecordingResult(this, event)
        }
    }

    /**
     * Unlike setProgressVisible, this checks connectivity first: when offline the bar is hidden at
     * once instead of being scheduled to show.
     */
    override fun showProgress() {
        if (AppSettings.isConnected(AppSettings.networkStatus)) {
            progressBar.scheduleShow()
        } else {
            progressBar.hideImmediately()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressBar.scheduleShow()
        } else {
            progressBar.hideImmediately()
        }
    }

    override fun hideProgress() {
        progressBar.hideImmediately()
    }

    override fun showMessage(message: String, title: String, isError: Boolean) {
        // Posted to the UI thread so callers on other threads can show a message; only the message
        // text is displayed.
        runOnUiThread { android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show() }
    }

    /**
     * Translates the open-hub bundle keys into Launcher arguments, so the new screen receives the
     * same kinds of extras as any other launch.
     */
    override fun openHubChannel(bundle: Bundle) {
        Launcher.start(
            activity = this,
            imageUri = bundle.getString("com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url"),
            hubKey = bundle.getString("com.alrelio.raltetro.ui.home.open_hub_hub_key"),
            endpoint = bundle.getParcelable("com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint"),
            feedItem = bundle.getParcelable("com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item"),
            options = bundle.getStringArrayList("com.alrelio.raltetro.ui.home.open_hub_channel_data")?.let {
                // A channel list found in the bundle is wrapped as a single "channelList" entry;
                // without one, options is null.
                BundleMap.fromMap(mapOf("channelList" to it))
            }
        )
    }

    object Launcher {
        fun start(
            activity: BaseActivity,
            imageUri: String?,
            hubKey: String?,
            endpoint: PlatformApiEndpoint?,
            feedItem: FeedItem?,
            options: BundleMap?
        ) {
            // Null values are allowed for all five data entries, and onCreate reads them back as
            // nulls.
            val extras = bundleOf(
                IMAGE_URI to imageUri,
                HUB_KEY to hubKey,
                ENDPOINT to endpoint,
                FEED_ITEM to feedItem,
                OPTIONS to options,
                GET_VIEW to true,
                TOOLBAR_UP_BUTTON to true
            )

            // The same bundle is passed both as the intent extras and as the start options.
            activity
                .startActivity(
                    Intent(
                        activity, SingleAvenueActivity::class.java
                    ).putExtras(extras), extras
                )
        }
    }

    private companion object {
        /** The state the onboarding lookup starts from. */
        const val INITIAL_STATE = 0
        /**
         * These keys are shared by Launcher.start and onCreate, so a renamed key must change on
         * both sides.
         */
        const val IMAGE_URI = "com.alrelio.raltetro.ui.home.single_avenue_activity.image_uri"
        const val HUB_KEY = "com.alrelio.raltetro.ui.home.single_avenue_activity.hub_key"
        const val ENDPOINT = "com.alrelio.raltetro.ui.home.single_avenue_activity.endpoint"
        const val FEED_ITEM = "com.alrelio.raltetro.ui.home.single_avenue_activity.feed_item"
        const val OPTIONS = "com.alrelio.raltetro.ui.home.single_avenue_activity.options"
        const val GET_VIEW = "com.alrelio.raltetro.ui.home.single_avenue_activity.get_view"
        const val TOOLBAR_UP_BUTTON =
            "com.alrelio.raltetro.ui.home.single_avenue_activity.toolbar_up_button"
    }
}

/** Builds the hub fragment of [launcher]; [defaults] marks the arguments left at their defaults. */
@Suppress("UNUSED_PARAMETER")
private fun newHubFragment(launcher: FragmentLauncher, imageUri: String?, hubKey: String?, endpoint: PlatformApiEndpoint?,
                           feedItem: FeedItem?, options: BundleMap?, getView: Boolean, toolbarUpButton: Boolean, defaults: Int) =
    launcher.newFragment(imageUri, hubKey, endpoint, feedItem, options, getView, toolbarUpButton)
