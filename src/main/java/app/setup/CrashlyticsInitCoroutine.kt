/*
 * Keeps Crashlytics collection in step with the stored Google Analytics consent, suspending for as
 * long as that state is collected.
 */
package app.setup

import app.analytics2.AnalyticsProvider
import app.analytics2.ConsentStore
import app.core.MainApplication
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initCrashlytics(app: MainApplication) {
    // The !! throws if the store holds no state for GOOGLE_ANALYTICS.
    ConsentStore.getInstance(app).vendorStates[AnalyticsProvider.GOOGLE_ANALYTICS]!!
        .collect(CrashlyticsCollectionEnabler)
}
