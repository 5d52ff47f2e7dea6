/*
 * Mirrors Google Analytics consent into collection enabling, suspending until the consent flow
 * completes.
 */
package app.analytics

import app.analytics2.AnalyticsProvider
import app.analytics2.ConsentStore
import app.core.MainApplication

suspend fun MainApplication.AnalyticsInitCoroutine() {
    ConsentStore.getInstance(this)
        .vendorStateViews[AnalyticsProvider.GOOGLE_ANALYTICS]!!
        .collect(EnabledCollector)
}
