package app.setup

import kotlinx.coroutines.flow.FlowCollector

object CrashlyticsCollectionEnabler : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each consent change switches collection on or off to match the latest value.
        Crashlytics.firebaseCrashlytics.setCrashlyticsCollectionEnabled(value)
    }
}
