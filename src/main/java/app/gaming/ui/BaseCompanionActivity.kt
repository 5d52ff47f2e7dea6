/*
 * Hides the system bars when the page opens and lets them slide back only for a moment on an edge
 * swipe. If the layout has a close-button container, it gets margins from the window insets
 * through ViewInsetsListener. Once a page has loaded, the WebView takes focus. When the activity
 * is destroyed, the subclass's killSession runs on the IO dispatcher, and any failure is only
 * logged.
 */
package app.gaming.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.common.EdgeToEdge
import kotlinx.coroutines.launch
import app.resources6.ViewIds
import app.ui.clicks.setOnSafeClickListener
import com.alrelio.raltetro.ui.settings.WebViewActivity

/**
 * Full screen companion WebView that ends its session when destroyed.
 */
abstract class BaseCompanionActivity(contentViewId: Int) : WebViewActivity(contentViewId) {

    final override fun shouldInterceptBack() = true

    /**
     * Focus is requested only when loading succeeded, so a failed load leaves focus where it was.
     */
    final override fun onLoadFinished(loadFinished: Boolean) {
        super.onLoadFinished(loadFinished)
        if (loadFinished) {
            // requestFocus must run on the UI thread, and runOnUiThread runs it at once if this is
            // already the UI thread.
            runOnUiThread(
                Runnable {
                    webView.requestFocus()
                }
            )
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val insets =
            WindowCompat.getInsetsController(
                this.window,
                this.window.decorView
            )
        // With this behavior, a swipe from the edge shows the hidden bars for a short time, and
        // they hide again by themselves.
        insets.setSystemBarsBehavior(
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        )
        insets.hide(WindowInsetsCompat.Type.systemBars())

        // Layouts without this container skip inset handling, and nothing fails.
        this.findViewById<View>(ViewIds.closeButtonContainer)?.let {
            EdgeToEdge.applyInsets(
                view = it,
                includeCutout = androidx.lifecycle.t_2(
                    4
                ) as () -> Boolean,
                action = ViewInsetsListener(it)
            )
        }
        this.findViewById<View>(
            ViewIds.closeButton
        )?.let { closeButton ->
            closeButton.setOnSafeClickListener {
                // Back is kept from closing the page (shouldInterceptBack): the close button is the way out.
                finishAfterTransition()
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // A new scope is used instead of the activity's lifecycle scope, so the cleanup is not
        // cancelled as the activity goes away. Because exceptions are caught inside, a failure is
        // only logged and never crashes the app.
        kotlinx.coroutines.CoroutineScope(
            kotlinx.coroutines.Dispatchers.IO
        ).launch(
            kotlin.coroutines.EmptyCoroutineContext,
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            {
                try {
                    killSession()
                } catch (e: Exception) {
                    timber.log.Timber.Forest.e(e, "Error while killing session")
                }
            }
        )
    }

    /**
     * Runs on Dispatchers.IO after onDestroy, when the activity may already be gone, so
     * implementations should not touch its views.
     */
    abstract suspend fun killSession()
}
