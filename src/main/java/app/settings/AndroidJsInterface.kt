/*
 * Exposes native actions to JavaScript in the activity's WebView: a parental-control PIN check,
 * toasts, and an availability fetch that then runs a script supplied by the caller. Only members
 * marked @JavascriptInterface can be called from the page.
 */
package app.settings

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.login2.LoginStateManager
import app.service.ParentalControlManager
import ui.ToastHelper as Format2
import com.alrelio.raltetro.ui.settings.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * JS Bridge between WebView and Android
 */
internal class AndroidJsInterface(
    private val activity: WebViewActivity,
    private val webView: WebView
) {

    @JavascriptInterface
    fun secretHmac(challenge: String): String {
        throw UnsupportedOperationException()
    }

    @JavascriptInterface
    fun testPinCode(pin: String): Boolean {
        // The PIN is checked only while parental control is enabled. When it is disabled, the call
        // throws instead of returning false, so the page gets an exception.
        val manager = ParentalControlManager.getInstance(webView.context)
        return if (manager.isEnabled()) {
            manager.checkPin(pin, false)
        } else
            throw UnsupportedOperationException()
    }

    @JavascriptInterface
    fun showToast(text: String) {
        Format2.showToast(webView.context, text, 0)
    }

    @JavascriptInterface
    fun dmsRequest(mode: String, callback: String) {
        // The work runs in the activity's lifecycle scope, so it is cancelled with the activity.
        // The fetch runs on IO, and the WebView is touched only on Main, because WebView calls
        // must run on the UI thread. The fetch result is not passed to the callback script.
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                LoginStateManager.fetchDmsAvailability(webView.context, mode)
            }
            withContext(Dispatchers.Main) {
                webView.evaluateJavascript(callback, null)
            }
        }
    }

    @JavascriptInterface
    override fun toString(): String {
        return "Android"
    }
}
