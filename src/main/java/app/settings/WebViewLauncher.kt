package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alrelio.raltetro.ui.settings.WebViewActivity
import android.app.Activity

/**
 * Launches WebViewActivity and dispatches its results.
 *
 * The result contract is registered in the constructor.
 */
class WebViewLauncher {
    /**
     * Set once in either constructor; openWebView launches every request through it.
     */
    val resultLauncher: ActivityResultLauncher<Intent>

    /**
     * AndroidX requires registerForActivityResult to be called before the activity or fragment
     * reaches STARTED, so build this object during creation, for example as a field initializer.
     */
    constructor(
        fragment: FragmentActivity,
        listener: WebViewLauncher.WebViewResultListener
    ) {
        resultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { ResultHandler.handleResult(it, listener) }
        )
    }

    /**
     * The same as the activity constructor, but the result is tied to the fragment's lifecycle.
     */
    constructor(
        fragment: androidx.preference.PreferenceFragmentCompat,
        receiver: WebViewResultListener
    ) {
        resultLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { ResultHandler.handleResult(it, receiver) }
        )
    }

    /**
     * Builds the intent for WebViewActivity, starts it and waits for its result. A null url leaves
     * the intent with no data Uri. The user-agent extra is always put with a null value.
     * enableJsExtensions is passed as a boolean extra.
     */
    fun openWebView(context: Context, title: String?, url: String?, enableJsExtensions: Boolean) {
        val intent = Intent(context, WebViewActivity::class.java)
            .setData(if (url == null) null else Uri.parse(url))
            .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.TITLE", title)
            .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.ENABLE_JS_EXTENSIONS", enableJsExtensions)
            .putExtra("com.alrelio.raltetro.ui.settings.WebViewActivity.USER_AGENT", null as String?)
        resultLauncher.launch(intent)
    }

    interface WebViewResultListener {
        fun onLogout()

        fun onAccountDeleted()
    }

    /**
     * Reads a string extra from the returned result and maps it to one listener call.
     */
    object ResultHandler {
        fun handleResult(activityResult: ActivityResult, listener: WebViewResultListener) {
            // Any result other than RESULT_OK is ignored and nothing is logged.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // If the result has no data or no such extra, result is null, and the warning
                // below logs "Unknown WebViewActivity result null".
                val result = activityResult.data?.getStringExtra("WEBVIEW_RESULT_KEY")
                if (result == "WEBVIEW_RESULT_LOGOUT") {
                    listener.onLogout()
                } else if (result == "WEBVIEW_RESULT_ACCOUNT_DELETED") {
                    listener.onAccountDeleted()
                } else {
                    timber.log.Timber.Forest.w("Unknown WebViewActivity result $result")
                }
            }
        }
    }
}
