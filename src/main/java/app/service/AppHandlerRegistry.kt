package app.service

import android.content.Context
import app.events.Logger2
import com.alrelio.raltetro.base.data.model.DmsApplication

object AppHandlerRegistry {
    /**
     * Handlers are kept in registration order.
     */
    val handlers = mutableListOf<FeedItemHandler>()
    private val logger = lazy { Logger2 }

    init {
        // The form handler is registered before the play handler.
        handlers.addAll(listOf(Html5FormHandler(), PlayFeedItemHandler()))
    }

    /**
     * Always reports the app as unhandled after logging it.
     */
    @JvmStatic
    fun handleUnknownApp(context: Context, appId: String): Boolean {
        Logger2.log("Unknown application $appId")
        return false
    }

    /**
     * Handler for a specific application.
     */
    interface FeedItemHandler {
        /**
         * Checks that the handler is accepting specific JSON application
         *
         * @param app Application
         * @return true if handler can accept this application, else false
         */
        fun accepts(app: DmsApplication): Boolean

        /**
         * Handles the application
         *
         */
        fun onEvent(app: DmsApplication, offset: Int, limit: Int)
    }

    private class PlayFeedItemHandler : FeedItemHandler {
        override fun accepts(app: DmsApplication) =
            app.type == "playFeedItem" && !app.json.isNullOrBlank()

        override fun onEvent(app: DmsApplication, offset: Int, limit: Int) {
        }
    }

    private class Html5FormHandler : FeedItemHandler {
        /**
         * Requires the form type, the html5 action type and a non-blank URL together.
         */
        override fun accepts(app: DmsApplication): Boolean =
            app.type == "form" && app.actionType == "app.html5" && !app.url.isNullOrBlank()

        override fun onEvent(app: DmsApplication, offset: Int, limit: Int) {
        }
    }
}
