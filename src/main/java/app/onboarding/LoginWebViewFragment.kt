/*
 * Shows the login web page in a fragment. Once the view exists, it sets up a JavaScript-enabled
 * WebView. It then gets the install referrer, either cached in the companion or fetched through
 * the referrer client when a boolean resource asks for it. It loads a URL that the device session
 * builds from the arguments bundle plus that referrer. Navigation to app-scheme URLs is
 * intercepted, where registration runs the session callback and close removes the fragment. Back
 * presses walk the WebView's history, and the lifecycle methods pause, resume, blank and destroy
 * the WebView and end the referrer connection.
 */
package app.onboarding

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.common.applySystemInsets
import app.diamond.DeviceSession
import app.diamond.CallbackProvider
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.home.BackNavigable
import app.home.ConfirmWebChromeClient
import app.home.SslWebViewClient
import app.installreferrer.ReferrerCallback
import app.installreferrer.InstallReferrerClient as ReferrerClient
import app.login2.AuthViewModel
import app.mvp.view.BaseSettingsFragment
import app.resources7.TvFlagResources as BoolRes
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.ui.clicks.doOnGlobalLayout
import app.views.ViewTask
import com.alrelio.raltetro.ui.home.HubsActivity
import events.LoginClosedEvent
import app.events.Logger2

class LoginWebViewFragment : BaseSettingsFragment(LayoutIds.login_web_view_fragment),
    SslWebViewClient.WebViewCallback, BackNavigable {

    /**
     * Cleared in onDestroy, so later calls through ?. do nothing.
     */
    private var webView: WebView? = null

    /**
     * Created in onCreate and closed in onDestroy; using it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var referrerClient: ReferrerClient

    /**
     * Scoped to the activity, so the same instance is shared beyond this fragment.
     */
    private val viewModel by activityViewModels<AuthViewModel>()

    private val progressBar by lazy { requireView().findViewById<ProgressBar>(ResourceIds.progressBar) }

    /**
     * Set by onLoadFinished and stays UNKNOWN until a load ends.
     */
    private var loadingState: LoadingState = LoadingState.UNKNOWN

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loginWebView = view.findViewById<WebView>(ResourceIds.login_webview)
        webView = loginWebView
        loginWebView.applySystemInsets(onApply = FragmentTask(0, this), onReset = SimpleTask(0))
        (activity as? HubsActivity)?.findBottomNavigation()?.doOnGlobalLayout(ViewTask(1, loginWebView))
        loginWebView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
            }
            webViewClient = SslWebViewClient(this@LoginWebViewFragment)
            webChromeClient = ConfirmWebChromeClient()
        }
        // Runs after the clients are set, so SslWebViewClient sees the first load.
        fetchReferrerAndLoad()
        (activity as? HubsActivity)?.headerView?.isGone = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared after destroy so the other lifecycle methods skip the dead
        // WebView.
        webView?.destroy()
        webView = null
        referrerClient.endConnection()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.apply {
            // Blanks the page and drops child views; the WebView object itself lives until
            // onDestroy.
            loadUrl("about:blank")
            removeAllViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment is not attached, because the referrer client needs a Context.
        val context = context ?: throw IllegalArgumentException("Please provide a valid Context.")
        referrerClient = ReferrerClient(context)
    }

    override fun canGoBack(): Boolean {
        return webView?.canGoBack() ?: false
    }

    override fun onBackPressed() {
        webView?.goBack()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    private fun fetchReferrerAndLoad() {
        // Missing arguments become an empty bundle, so loadLoginPage always has a bundle to put
        // the referrer in.
        val bundle = arguments ?: Bundle()

        val shouldFetchReferrer = resources.getBoolean(BoolRes.login_install_referrer)

        when {
            // Skips the service when the flag is off, loading with "" if nothing is cached. It
            // also skips it when a referrer is already cached, because the companion value
            // outlives fragment instances.
            !shouldFetchReferrer || installReferrer != null -> {
                loadLoginPage(bundle, installReferrer.orEmpty())
            }

            else -> {
                referrerClient.startConnection(object : ReferrerCallback {

                    override fun onSetupFinished(responseCode: Int) {
                        // Code 0 reads the referrer, and a null referrer or a thrown exception
                        // gives "". Any other code also gives "", so refer is never null and the
                        // !! holds.
                        val refer: String? = when (responseCode) {
                            // Connection to the referrer service succeeded
                            0 -> {
                                try {
                                    val response = referrerClient.fetchReferrer()
                                    response.installReferrer.orEmpty()
                                } catch (ex: Exception) {
                                    Logger2.warn(ex)
                                    ""
                                }
                            }
                            else -> ""
                        }

                        // Even an empty string is cached, so later fragments skip the connection.
                        installReferrer = refer
                        loadLoginPage(bundle, refer!!)
                    }

                    // A lost connection still loads the page, with no referrer.
                    override fun onDisconnected() {
                        loadLoginPage(bundle, "")
                    }
                })
            }
        }
    }

    /**
     * Returns true when this fragment consumes the URL. Host registration runs the session's
     * callback with the query parameters as a map, and close maps to status 1. Status 0 consumes
     * the URL, status 1 or 2 also closes the page, and any other status leaves it to the WebView.
     * An unknown host throws RuntimeException.
     */
    override fun shouldOverrideUrl(uri: Uri): Boolean {
        // A detached fragment leaves every URL to the WebView.
        if (!isAdded) return false
        // Makes sure the shared view model and the session exist
        viewModel
        DeviceSession.getInstance()

        // 0: consumed, 1: consumed and the login page closes, 2: left to the WebView
        var outcome = 2
        // A null scheme compares unequal, so URLs without a scheme go to the WebView.
        if (uri.scheme.equals("app")) {
            val session = DeviceSession.getInstance()
            val host = uri.host
            val status = when (host) {
                "registration" -> session.runUnregistered({ CallbackProvider(0, session, uri.queryParameterNames.associateWith { uri.getQueryParameter(it) })() as Int }, false)
                "close" -> 1
                else -> throw RuntimeException("Unknown URL host '$host'")
            }
            if (status == 0) {
                outcome = 0
            } else if (status == 1 || status == 2) {
                outcome = 1
            }
        }

        return when (outcome) {
            0 -> true
            1 -> {
                // The event is posted before removal. commitAllowingStateLoss lets removal run
                // after state is saved, and a failure is only logged.
                EventDispatcher.getDefault().post(LoginClosedEvent())
                try {
                    parentFragmentManager.beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss()
                } catch (e: Exception) {
                    Logger2.error(e, "Failed to remove $this from parentFragmentManager")
                }
                true
            }
            else -> false
        }
    }

    override fun onLoadStarted() {
        progressBar.isVisible = true
    }

    override fun onLoadFinished(completedSuccessfully: Boolean) {
        // Records how the load ended and hides the progress bar either way.
        loadingState = if (completedSuccessfully) LoadingState.LOADING_SUCCEED else LoadingState.LOADING_FAILED
        progressBar.isGone = true
    }

    override fun onRequest(uri: Uri, httpMethod: String) {}

    /**
     * Stores the referrer in the bundle under the UTM key. It then asks the session's URL builder
     * for the page URL, passing the callback's help URL, or null when there is no callback. If
     * building throws or yields null, nothing is loaded.
     */
    private fun loadLoginPage(bundle: Bundle, refer: String) {
        bundle.putString("com.alrelio.auth.model.auth_result_utm", refer)
        // Makes sure the shared view model exists
        viewModel
        val session = DeviceSession.getInstance()
        var url: String? = null
        try {
            val urlBuilder = session.loginUrlBuilder
            val provider = session.callback
            val baseUrl = if (provider == null) {
                Logger2.debug("baseLoginWebPageUrl getter called, no registrationUrlProvider")
                null
            } else {
                provider.getHelpUrl()
            }
            url = urlBuilder.buildUrl(session, baseUrl, bundle)
        } catch (e: Exception) {
            Logger2.error(e)
        }
        if (url != null) {
            webView?.loadUrl(url)
        }
    }

    companion object {

        /**
         * Process-wide referrer cache, where null means not fetched yet.
         */
        var installReferrer: String? = null
    }

    /** How the login page's last load ended. */
    enum class LoadingState { UNKNOWN, LOADING_SUCCEED, LOADING_FAILED }
}
