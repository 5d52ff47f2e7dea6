/*
 * Packs several unrelated one-argument functions into one class, with index choosing the branch: a
 * network-status logger, a feed-item check, a JSON key/value formatter, EditText text access, an
 * EventBus connection post, a ParentalControlManager factory and a view-parent lookup. Each branch
 * casts its argument to the type it needs, so a mismatched index and argument throws
 * ClassCastException, and any index outside 0..5 takes the parent lookup, which yields null when
 * the parent is not a View.
 */
package app.analytics

import android.content.Context
import android.view.View
import android.widget.EditText
import app.service.AppSettings
import app.service.ParentalControlManager
import com.alrelio.raltetro.base.data.model.FeedItem
import events.ConnectionStateEvent
import org.json.JSONObject

/**
 * Single-argument callbacks; [index] selects which one is run.
 */
class EventMapper(val index: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when(index) {
        0 -> (p1 as AppSettings.NetworkStatus).let {
            if (it.connected) {
                AnalyticsLogger.logEvent(
                    "network",
                    JSONObject(mapOf(
                        "type" to "connected",
                        "connectivity" to it.connectivity.name)))
            } else {
                AnalyticsLogger.logEvent("network", JSONObject(mapOf("type" to "disconnected")))
            }
        }
        1 -> (p1 as FeedItem).isEmptyGroup()
        // Only the key is JSON-quoted and the value is appended with its toString, so key a and
        // value 5 give "a":5.
        2 -> (p1 as Map.Entry<*, *>).let {
            val key = it.key as String
            val builder = StringBuilder()
            builder.append(JSONObject.quote(key))
            builder.append(':').append(it.value).toString()
        }
        3 -> (p1 as View).let {
            (p1 as EditText).text
        }
        4 -> org.greenrobot.eventbus.EventBus.getDefault().post(ConnectionStateEvent((p1 as Boolean)))
        5 -> (p1 as Context).applicationContext.let {
            ParentalControlManager(it)
        }
        else -> (p1 as View).getParent().let {
            (it as? View)
        }
    }
}
