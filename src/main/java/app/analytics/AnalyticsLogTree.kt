/*
 * Forwards every Timber log call into the analytics buffer as a "logs" event that carries the
 * message, a lowercase priority name and, when a throwable is given, its stack trace.
 */
package app.analytics

import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import org.json.JSONObject

class AnalyticsLogTree : timber.log.Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        AnalyticsLogger.logEvent("logs", JSONObject(mapOf("message" to message,
            "priority" to when (priority) {
                VERBOSE -> "verbose"
                DEBUG -> "debug"
                INFO -> "info"
                WARN -> "warn"
                ERROR -> "error"
                ASSERT -> "assert"
                else -> "unknown"
            },
            "stacktrace" to t?.stackTraceToString())))
    }
}
