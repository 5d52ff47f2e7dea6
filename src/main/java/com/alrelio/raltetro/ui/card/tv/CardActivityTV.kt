/*
 * Hosts a TV card screen whose content comes from fragments placed in card_activity, while the
 * activity handles the screen-wide jobs: remote-key shortcuts, back navigation, the progress bar,
 * player error popups and logout from an embedded web view. Callers open it through
 * IntentLauncher, which packs the card arguments into one nested bundle. Popups built in
 * onActivityResult are kept in pendingDialog and only shown from onResume, so a result always
 * reaches the activity before its dialog appears.
 */
package com.alrelio.raltetro.ui.card.tv

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.events.bindToLifecycle
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import app.common.BackPressListener
import app.content2.HubsView
import dialogs.DialogClickListener
import entitlement.CardEntitlementDataListenerAdapter
import events.LogoutEvent
import events.PowerManagerInteractiveStateChangedEvent
import app.feed6.FeedItemListener
import app.guide.BaseActivity
import app.home.BackNavigable
import app.home.ConfirmDialogBuilder
import app.home.Event
import app.core.MainApplication.InstanceHolder
import app.input.KeyEventTracker as KeyTracker
import app.login2.LoginStateManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player2.PlayerErrorData
import app.player2.PlayerErrorHandler
import app.player2.PlayerErrorHandlers
import app.rights.DismissClickListener
import app.service.AppRouter
import app.service.AppSettings
import app.diamond.DeviceSession
import app.settings.UrlOpener
import app.settings.WebViewLauncher

class CardActivityTV : FragmentActivity(R.layout.card_activity), HubsView, PlayerErrorHandler, UrlOpener, FeedItemListener, BackPressListener {

    /**
     * Holds -1 until onCreate reads the configured key code, and KeyEvent codes are never
     * negative, so no key matches the VOD branch before then.
     */
    private var vodKeyCode: Int = -1
    private var pendingDialog: ConfirmDialogBuilder? = null
    /**
     * Resolved on first use, so it must not be read before super.onCreate has inflated
     * card_activity.
     */
    val progressBar by lazy {
        findViewById<CustomProgressBar>(R.id.progress_bar)
    }
    /**
     * Both callbacks record the consent action first and then log the device session out with a
     * LogoutEvent whose flag is true and whose reason names the source.
     */
    private val webViewBridge: WebViewLauncher = WebViewLauncher(this, object : WebViewLauncher.WebViewResultListener {
        override fun onLogout() {
            Analytics.track(Analytics.ConsentAction.logOut)
            DeviceSession.getInstance(this@CardActivityTV).logout(LogoutEvent(true, "From webview logout"))
        }

        override fun onAccountDeleted() {
            Analytics.track(Analytics.ConsentAction.deleteAccount)
            DeviceSession.getInstance(this@CardActivityTV).logout(LogoutEvent(true, "From webview account deletion"))
        }
    })

    init {
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { }
    }

    companion object {
        /**
         * The result code that onActivityResult requires before it looks at the returned flags.
         */
        const val DEFAULT_VALUE = Activity.RESULT_CANCELED
    }

        /**
         * Both launchers wrap their values in one bundle under the params extra, and start sends
         * card_key where startWithEndpoint sends card_endpoint; bundleOf throws
         * IllegalArgumentException for a value type a Bundle cannot hold.
         */
        object IntentLauncher {
            fun start(
                context: Context,
                feedItem: FeedItem,
                cardType: String?,
                cardKey: String?,
                cardTransitionImageId: String?
            ) {
                val args = bundleOf(
                    "com.alrelio.raltetro.ui.card.tv.feedItem" to feedItem,
                    "com.alrelio.raltetro.ui.card.tv.card_type" to cardType,
                    "com.alrelio.raltetro.ui.card.tv.card_key" to cardKey,
                    "com.alrelio.raltetro.ui.card.tv.card_transition_image_id" to cardTransitionImageId
                )
                context.startActivity(Intent(context, CardActivityTV::class.java).putExtra("com.alrelio.raltetro.ui.card.tv.params", args))
            }

            fun startWithEndpoint(
                context: Context,
                feedItem: FeedItem,
                cardType: String?,
                cardEndpoint: PlatformApiEndpoint?,
                cardTransitionImageId: String?
            ) {
                val args = bundleOf(
                    "com.alrelio.raltetro.ui.card.tv.feedItem" to feedItem,
                    "com.alrelio.raltetro.ui.card.tv.card_type" to cardType,
                    "com.alrelio.raltetro.ui.card.tv.card_endpoint" to cardEndpoint,
                    "com.alrelio.raltetro.ui.card.tv.card_transition_image_id" to cardTransitionImageId
                )
                context.startActivity(Intent(context, CardActivityTV::class.java).putExtra("com.alrelio.raltetro.ui.card.tv.params", args))
            }
        }

    override fun getLinkLauncher(): WebViewLauncher {
        return webViewBridge
    }

    override fun getSupportFragmentManager2(): Fragment? {
        return null
    }

    override fun showMessage(message: String, title: String?, newFlow: Boolean) {}

    /**
     * Asks the topmost fragment first, so an inner card can step back within its own history; if
     * that fragment is not BackNavigable or cannot go back, the activity closes and plays its exit
     * transition.
     */
    override fun handleBackPressed() {
        val activityStack = supportFragmentManager
        val card = activityStack.fragments.lastOrNull() as? BackNavigable
        if (card != null && card.canGoBack()) {
            card.onBackPressed()
        } else {
            finishAfterTransition()
        }
    }

    /**
     * Unlike showProgress, this path shows the bar whatever AppSettings says.
     */
    override fun setProgressVisible(visible:Boolean) {
        if(visible) progressBar.scheduleShow()
        else progressBar.hideImmediately()
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key event is recorded before normal dispatch, including the guide and VOD presses
        // that onKeyDown later consumes.
        KeyTracker.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onFeedItemClicked(feedItem: FeedItem) {
        AppRouter.openItem(this, feedItem.findPrimaryLocation())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackCallback(this)
        // The VOD button's code comes from resources, so each device configuration can map it to a
        // different key.
        vodKeyCode = resources.getInteger(R.integer.config_keycode_vod)
        bindToLifecycle()

        // The adapter is tied to this activity's lifecycle and gets savedInstanceState, so it can
        // tell a first launch from a recreation when the login state changes.
        LoginStateManager.stateLiveData.observe(
            this,
            CardEntitlementDataListenerAdapter(
                this,
                savedInstanceState
            )
        )
    }

    override fun hideProgress() {
        progressBar.hideImmediately()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_GUIDE) {
            // Only the first press counts, so holding the key does not open the guide again; if
            // the guide opener is absent or not visible, the key falls through to super.
            if (event.repeatCount == 0) {
                val guide = BaseActivity.openers[BaseActivity.Screen.TvGuide]
                if (guide != null && guide.isVisible()) {
                    guide.openProgramGuide(this, null)
                    return true
                }
            }
        } else if (keyCode == vodKeyCode) {
            if (event.repeatCount == 0) {
                // An implicit intent whose action is built from the package name, for example
                // "<package>.intent.action.VOD".
                val intent = Intent(packageName + ".intent.action.VOD")
                startActivity(intent)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPowerManagerInteractiveStateChangedEvent(data: PowerManagerInteractiveStateChangedEvent) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The flags are checked in order and only one dialog is built: if both geolocation and
        // subscription come back true, only the geolocation popup is kept.
        if (requestCode == 1 && resultCode == DEFAULT_VALUE) {
            val geolocation: Boolean? =
                data?.getBooleanExtra("geolocation", false)
            val disconnection: Boolean? =
                data?.getBooleanExtra("disconnection", false)
            val subscription: Boolean? =
                data?.getBooleanExtra("subscription", false)
            if (geolocation == true) {
                pendingDialog = createPopup(
                    this,
                    R.string.s_geolocation_error_popup_title,
                    R.string.s_geolocation_error_popup_message,
                    null
                )
            } else if (disconnection == true) {
                pendingDialog = createPopup(
                    this,
                    R.string.s_app_need_login_popup_title,
                    R.string.s_app_need_login_popup_message,
                    null,
                    false
                )
            } else if (subscription == true) {

                // The app name fills the placeholder in the subscription message.
                val productName = getString(R.string.s_app_name)
                pendingDialog = ConfirmDialogBuilder(this).apply {
                    setTitle(R.string.s_subscription_needed_popup_title)
                    setMessage(
                        getString(R.string.s_subscription_needed_popup_message, productName)
                    )
                    // The "subscribed" button passes request code 1 and this activity to
                    // DialogClickListener, and the OK button only closes the dialog.
                    setNegativeButton(R.string.s_subscription_needed_popup_button_subscribed, DialogClickListener(1, this@CardActivityTV))
                    setPositiveButton(R.string.s_subscription_needed_popup_button_ok, DismissClickListener())
                }
            }
        }
    }

    override fun observeErrors(playerErrorDataEvent: Event<PlayerErrorData>) {
        // This activity is passed both as the context and as the handler, so the error event comes
        // back through onPlayerError and createPopup.
        PlayerErrorHandlers.handleErrorEvent(this, this, false, playerErrorDataEvent)
    }

    override fun onPlayerError(activity: FragmentActivity, finish: Boolean, error: PlayerErrorData) =
        PlayerErrorHandlers.showErrorPopup(this, activity, finish, error)

    override fun createPopup(activity: FragmentActivity, title: Int, message: Int, arg: String?, showCancel: Boolean, finish: Boolean) =
        PlayerErrorHandlers.createPopup(activity, title, message, arg, showCancel, finish)

    override fun showProgress() {
        // When the progress feature is off, the bar is hidden instead, so a bar already scheduled
        // by setProgressVisible does not stay up.
        if (AppSettings.isEnabled(AppSettings.progressFeature)) {
            progressBar.scheduleShow()
        } else {
            progressBar.hideImmediately()
        }
    }

    override fun showDialog(
        activity: FragmentActivity,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        errorCode: String?,
        showDownloadButton: Boolean,
        showRetryButton: Boolean
    ) {
        createPopup(activity, titleRes, messageRes, errorCode, showDownloadButton, showRetryButton)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // The field is cleared before posting, so each stored dialog is shown once even if
        // onResume runs again within the 500 ms delay.
        pendingDialog?.let {
            pendingDialog = null
            Handler(Looper.getMainLooper()).postDelayed({ it.show() }, 500)
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key interaction refreshes the application-wide resume time.
        InstanceHolder.instance.recordResumeTime()
    }

}
