/*
 * Records each lifecycle callback of the observed owner as an "application" analytics event whose
 * "type" names the callback, so the buffer shows the order of create, start, resume, pause, stop
 * and destroy transitions.
 */
package app.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.json.JSONObject

/**
 * The owner argument is ignored, so events from different lifecycles this observer is registered
 * on cannot be told apart.
 */
class AppLifecycleLogger : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        AnalyticsLogger.logEvent("application", JSONObject(mapOf("type" to "create")))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AnalyticsLogger.logEvent("application", JSONObject(mapOf("type" to "destroy")))
    }

    override fun onPause(owner: LifecycleOwner) {
        AnalyticsLogger.logEvent("application", JSONObject(mapOf("type" to "pause")))
    }

    override fun onResume(owner: LifecycleOwner) {
        AnalyticsLogger.logEvent("application", JSONObject(mapOf("type" to "resume")))
    }

    override fun onStart(owner: LifecycleOwner) {
        AnalyticsLogger.logEvent("application", JSONObject(mapOf("type" to "start")))
    }

    override fun onStop(owner: LifecycleOwner) {
        AnalyticsLogger.logEvent("application", JSONObject(mapOf("type" to "stop")))
    }
}
