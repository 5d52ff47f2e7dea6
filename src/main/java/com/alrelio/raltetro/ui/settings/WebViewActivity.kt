/*
 * Hosts a WebView that loads the intent's data URI, set up from the intent extras, and reports
 * page loads and links to itself as the SslWebViewClient callback. Links with the "app" scheme are
 * treated as commands: the host picks whether to finish with a result, just finish, or show a
 * restart dialog. Back first walks the page history and only then closes. Pause, resume and
 * destroy are passed on to the WebView so the page stops and is released along with the activity.
 */
package com.alrelio.raltetro.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.common.BackPressListener
import app.common.CommonActivity
import app.common.applyInsets
import app.common.setLightSystemBars
import app.core.MainApplication
import app.home.ConfirmDialogBuilder
import app.home.ConfirmWebChromeClient
import app.home.SslWebViewClient
import app.input.KeyEventTracker
import app.layout.InsetsTypeSelector
import app.events.Logger2 as Logger
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.resources11.StringIds2 as StringIds
import com.alrelio.raltetro.R
import app.settings.AndroidJsInterface
import app.settings.ToolbarInsetsListener
import app.settings.UrlHandling
import app.settings.WebViewDismissListener
import app.settings.WebViewInsetsListener
import app.ui.clicks.doOnGlobalLayout

/**
 * A generic activity that displays web data (local or remote)
 */
open class WebViewActivity(layoutId: Int) : CommonActivity(layoutId), SslWebViewClient.WebViewCallback, BackPressListener {

    /**
     * Subclasses can pass another layout; it must contain web_view, while the toolbar and app bar
     * are looked up as nullable and may be absent.
     */
    constructor() : this(LayoutIds.webview_activity)

    /** Current data URI. */
    var currentUri: Uri? = null

    private val toolbar: Toolbar? by lazy { findViewById(ResourceIds.toolbar) }

    /**
     * Looked up on first read, which in onCreate comes after super.onCreate.
     */
    val webView: WebView by lazy { findViewById(R.id.web_view) }

    /**
     * Taken from the INJECT extra in onCreate and run again after every finished load, not just
     * the first.
     */
    var injectScript: String? = null

    final override fun shouldOverrideUrl(uri: Uri) : Boolean {
        val urlHandling = if (uri.scheme != "app") {
            UrlHandling.URL_NOT_HANDLED
        } else {
            when (uri.host) {
                "accountDeleted" -> UrlHandling.URL_HANDLED_ACCOUNT_DELETED
                "logout" -> UrlHandling.URL_HANDLED_LOGOUT
                "close" -> UrlHandling.URL_HANDLED_CLOSE
                "gameClosed" -> UrlHandling.URL_HANDLED_CLOSE
                "restart" -> UrlHandling.URL_HANDLED_RESTART
                "stbPaired" -> UrlHandling.URL_HANDLED_STB_PAIRED
                else -> {
                    Logger.d("Unknown command $uri")
                    UrlHandling.URL_NOT_HANDLED
                }
            }
        }
        return when (urlHandling) {
            UrlHandling.URL_NOT_HANDLED -> false
            UrlHandling.URL_HANDLED_CLOSE -> {
                finishAfterTransition()
                return true
            }
            UrlHandling.URL_HANDLED_LOGOUT -> {
                // The opener reads WEBVIEW_RESULT_KEY from the result intent to tell a logout from
                // an account deletion.
                setResult(RESULT_OK, Intent().also { it.putExtra("WEBVIEW_RESULT_KEY", "WEBVIEW_RESULT_LOGOUT") })
                finishAfterTransition()
                return true
            }
            UrlHandling.URL_HANDLED_ACCOUNT_DELETED -> {
                setResult(RESULT_OK, Intent().also { it.putExtra("WEBVIEW_RESULT_KEY", "WEBVIEW_RESULT_ACCOUNT_DELETED") })
                finishAfterTransition()
                return true
            }
            // The link is consumed and the activity stays open.
            UrlHandling.URL_HANDLED_STB_PAIRED -> {
                uri.getQueryParameter("udn")
                return true
            }
            UrlHandling.URL_HANDLED_RESTART -> {
                // The dialog cannot be cancelled and offers only the OK button, so it is closed
                // through the OK button and WebViewDismissListener handles the dismissal.
                ConfirmDialogBuilder(this).apply {
                    disableCancelable()
                    setOkButton(null)
                    setDismissListener(WebViewDismissListener())
                    setTitleRes(StringIds.s_app_need_restart_popup_title)
                    setMessageRes(StringIds.s_app_need_restart_popup_message)
                    show()
                }
                return true
            }
        }
    }

    final override fun onLoadStarted() {}

    /**
     * Both steps are posted with runOnUiThread, since WebView calls such as evaluateJavascript
     * must run on the main thread.
     */
    override fun onLoadFinished(showErrorMessage: Boolean) {
        if (showErrorMessage) {
            runOnUiThread { Toast.makeText(this, R.string.s_web_source_error, Toast.LENGTH_SHORT).show() }
        }
        // The caller's script (INJECT, such as the companion page's initialize call) runs on the loaded page.
        injectScript?.let { script -> runOnUiThread { webView.evaluateJavascript(script, null) } }
    }

    final override fun onRequest(data: Uri, fileName: String) {
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the bar style is in place when the layout is created.
        setLightSystemBars(this, true)
        super.onCreate(savedInstanceState)

        BackPressListener.registerBackCallback(this, this)

        toolbar?.apply {
            applyInsets { v, insets -> ToolbarInsetsListener()(v as Toolbar, insets) }
        }

        val appBar: View? = findViewById(ResourceIds.app_bar)

        // The WebView takes its insets, IME included, through WebViewInsetsListener, which is also
        // given the app bar.
        webView.applyInsets(includeIme = InsetsTypeSelector(3), insetsCallback = WebViewInsetsListener(appBar))
        // Keep the web content below the app bar once its height is known
        appBar?.doOnGlobalLayout {
            (webView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = it.height
                webView.layoutParams = this
            }
        }

        val extras = intent
        setTitle(extras.getStringExtra(TITLE))
        setSupportActionBar(toolbar)
        currentUri = extras.data
        injectScript = extras.getStringExtra(INJECT)
        val useJsExtensions = extras.getBooleanExtra(ENABLE_JS_EXTENSIONS, false)
        // A transparent background lets the window behind show through until the page paints.
        webView.setBackgroundColor(0x00000000)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        // A missing USER_AGENT extra gives null, which makes the WebView use its default user
        // agent.
        settings.userAgentString = extras.getStringExtra(USER_AGENT)
        settings.mediaPlaybackRequiresUserGesture = false
        webView.setWebViewClient(SslWebViewClient(this))
        webView.setWebChromeClient(object : ConfirmWebChromeClient() {
            override fun onCloseWindow(window: WebView) {
                finishAfterTransition()
            }
        })
        // The native bridge is exposed to page scripts as window.Android only when the caller sets
        // ENABLE_JS_EXTENSIONS, which defaults to false.
        if (useJsExtensions) {
            webView.addJavascriptInterface(AndroidJsInterface(this, webView), "Android")
        }
        // A null data URI loads an empty page rather than failing.
        webView.loadUrl((currentUri ?: "about:blank").toString())
    }

    override fun onDestroy() {
        // The bridge is removed and the page blanked before the WebView is destroyed, and destroy
        // runs only after the activity's own teardown.
        webView.removeJavascriptInterface("Android")
        webView.loadUrl("about:blank")
        webView.removeAllViews()
        super.onDestroy()
        webView.destroy()
    }

    /**
     * Subclasses return true to stay open when Back has no page history left.
     */
    open fun shouldInterceptBack() = false

    /**
     * With history A then B, Back shows A; a second Back finishes the activity unless
     * shouldInterceptBack returns true.
     */
    final override fun handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (!shouldInterceptBack()) {
            finishAfterTransition()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    final override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * Every user touch or key interaction is also reported to the application object.
     */
    final override fun onUserInteraction() {
        super.onUserInteraction()
        MainApplication.get().onUserInteraction()
    }

    final override fun dispatchKeyEvent(event: KeyEvent) : Boolean {
        // Each key event goes to the tracker before normal dispatch, whether or not it is later
        // consumed.
        KeyEventTracker.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    companion object {
        /** The flags the dismiss listener starts from. */
        const val defaultValue = 0
        /**
         * Intent extra keys read in onCreate.
         */
        const val INJECT = "com.alrelio.raltetro.ui.settings.WebViewActivity.INJECT"
        const val TITLE = "com.alrelio.raltetro.ui.settings.WebViewActivity.TITLE"
        const val USER_AGENT = "com.alrelio.raltetro.ui.settings.WebViewActivity.USER_AGENT"
        /** Flag to enable calling internal APP functions from WEB JavaScript */
        const val ENABLE_JS_EXTENSIONS = "com.alrelio.raltetro.ui.settings.WebViewActivity.ENABLE_JS_EXTENSIONS"

        /** Read by app.setup.LazyProvider's kind 3 so that this class is initialised first. */
        @JvmField
        val initMarker: Int = 0
    }
}
