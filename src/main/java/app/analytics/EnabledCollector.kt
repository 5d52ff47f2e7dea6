package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every consent emission, repeats included, to the measurement client as the current
 * collection flag.
 */
object EnabledCollector : FlowCollector<Boolean> {
    override suspend fun emit(isEnabled: Boolean) {
        val analytics: FirebaseAnalytics = Analytics.fba
        // Passes the collection flag to the Analytics measurement client.
        analytics.setAnalyticsCollectionEnabled(isEnabled)
    }
}
