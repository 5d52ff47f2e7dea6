package dms

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.service.AppHandlerRegistry
import com.alrelio.raltetro.base.data.model.DmsApplication
import com.alrelio.raltetro.ui.settings.WebViewActivity

/**
 * Starts an operator application of the DMS list: an HTML5 application opens its URL in the web
 * view, any other one its action type as an intent action with its action parameters as extras.
 * An application that nothing can start is reported as unknown.
 */
fun launchApplication(context: Context, application: DmsApplication) {
    val url = application.url
    val intent = if (application.actionType == "app.html5" && !url.isNullOrBlank()) {
        Intent(context, WebViewActivity::class.java).setData(Uri.parse(url))
    } else {
        application.actionType?.let { action ->
            Intent(action).apply {
                application.parsedActionParameters?.forEach { (key, value) -> putExtra(key, value?.toString()) }
            }
        }
    }
    try {
        if (intent != null) {
            context.startActivity(intent)
            return
        }
    } catch (e: Exception) {
        app.events.Logger2.error(e, "launchApplication failed on [${application.id}]")
    }
    AppHandlerRegistry.handleUnknownApp(context, application.id)
}
