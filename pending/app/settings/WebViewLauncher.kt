package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity as u_2
import androidx.media3.exoplayer.source.z_2
import com.alrelio.raltetro.ui.settings.WebViewActivity

/**
 * Launches WebViewActivity and dispatches its results.
 *
 * The result contract is registered in the constructor.
 */
class WebViewLauncher {
    /**
     * Registered in the constructors, since AndroidX requires result registration before the
     * fragment starts.
     */
    val resultLauncher: e.c_2<Intent>

    constructor(
        fragment: u_2,
        listener: WebViewLauncher.WebViewResultListener
    ) {
        resultLauncher = fragment.registerForActivityResult(
            f.c_2(),
            z_2(listener)
        )
    }

    constructor(
        fragment: androidx.preference.f_2,
        receiver: WebViewResultReceiver
    ) {
        resultLauncher = fragment.registerForActivityResult(
            f.c_2(),
            androidx.media3.exoplayer.offline.h_2(8, receiver)
        )
    }

    fun openWebView(context: Context, title: String?, url: String?, enableJsExtensions: Boolean) {
        val intent = Intent(context, WebViewActivity::class.java)
            .setData(if (url == null) null else Uri.parse(url))
            .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.TITLE", title)
            .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.ENABLE_JS_EXTENSIONS", enableJsExtensions)
            .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.USER_AGENT", null as String?)
        resultLauncher.a(intent)
    }

    interface WebViewResultListener {
        fun onLogout()

        fun onAccountDeleted()
    }

    object ResultHandler {
        fun handleResult(activityResult: e.a_2, listener: WebViewResultListener) {
            // -1 is Activity.RESULT_OK; a cancelled or any other result code does nothing.
            if (activityResult.a == -1) {
                val result = activityResult.b?.getStringExtra("WEBVIEW_RESULT_KEY")
                if (result == "WEBVIEW_RESULT_LOGOUT") {
                    listener.onLogout()
                } else if (result == "WEBVIEW_RESULT_ACCOUNT_DELETED") {
                    listener.onAccountDeleted()
                } else {
                    // Any other string, including a missing extra (null), runs neither listener
                    // method.
                    timber.log.Timber.Forest.o(androidx.appcompat.app.t_2.e("Unknown WebViewActivity result ", result))
                }
            }
        }
    }
}
