/*
 * Implementers supply a WebViewLauncher, and the default openLink forwards all arguments to it
 * unchanged.
 */
package app.settings

import android.content.Context

interface UrlOpener {

    fun getLinkLauncher(): WebViewLauncher

    fun openLink(context: Context, title: String?, url: String, useInternalWebView: Boolean) {
        getLinkLauncher().openWebView(context, title, url, useInternalWebView)
    }
}
