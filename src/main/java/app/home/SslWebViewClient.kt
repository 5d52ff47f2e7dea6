/*
 * Relays WebView page and request events to a WebViewCallback and decides which SSL errors still
 * let the load proceed. Page start and finish, every intercepted request and every URL-loading
 * decision go to the callback. Request interception always returns null, so WebView loads the
 * resource itself. A host-mismatch error is accepted when the issuer matches fixed names and the
 * subject name covers the URL's host. An untrusted-certificate error below Android N is accepted
 * when CertificateValidator does not throw. All other SSL errors go to the superclass handling.
 */
package app.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import android.net.http.SslError
import app.feed10.CertificateValidator
import app.service.AppSettings

/**
 * WebView client that reports page events to a callback and accepts selected SSL errors.
 */
class SslWebViewClient(@JvmField val callback: WebViewCallback) : WebViewClientCompat() {

    interface WebViewCallback {
        fun onLoadFinished(startFromHome: Boolean)
        fun shouldOverrideUrl(url: Uri): Boolean
        fun onLoadStarted()
        fun onRequest(url: Uri, method: String)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The finish callback receives the loadFlag setting; nothing in it is derived from url.
        val enabled = AppSettings.isEnabled(AppSettings.loadFlag)
        callback.onLoadFinished(enabled)
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        callback.onLoadStarted()
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val errorCode = error.primaryError

        if (errorCode == SslError.SSL_IDMISMATCH) {
            val cert = error.certificate
            val issuedBy = cert.issuedBy

            // Issuer common name and organization must both match exactly; otherwise the error
            // falls through to the superclass handling.
            if (issuedBy != null && issuedBy.cName == "EXAMPLE CA" && issuedBy.oName == "Example Corp") {
                val hostString = Uri.parse(error.url).host

                if (hostString != null) {
                    // Accept the certificate when its subject name (optionally a wildcard) covers the host
                    val matches = cert.issuedTo?.cName?.let {
                        // Example: subject *.example.org matches host a.example.org through the
                        // suffix .example.org but does not match example.org itself. A plain
                        // subject name needs exact, case-sensitive equality with the host.
                        !it.isBlank() && (
                                if (it.startsWith("*.") && it.length > 2) hostString.endsWith(it.substring(1))
                                else hostString == it
                                )
                    } ?: false

                    if (matches) {
                        handler.proceed()
                        return
                    }
                }
            }
        } else if (errorCode == SslError.SSL_UNTRUSTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val validator = CertificateValidator.holder.getInstance(view.context)
            val certificate = error.certificate
            try {
                // Any Throwable from validation is logged and the error goes to the default
                // handling.
                validator.validate(certificate)
            } catch (e: Throwable) {
                timber.log.Timber.Forest.e(e, "Unable to validate certificate")
                super.onReceivedSslError(view, handler, error)
                return
            }

            handler.proceed()
            return
        }

        // Reached whenever no acceptance rule above applied.
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url
        val method = request.method
        callback.onRequest(uri, method)
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // When the callback returns true, WebView does not load the URL itself.
        return callback.shouldOverrideUrl(uri)
    }
}
