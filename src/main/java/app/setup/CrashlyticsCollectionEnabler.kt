/*
 * Turns each emitted boolean into the Crashlytics collection switch, so a flow of consent values
 * can drive collection on and off.
 */
package app.setup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

object CrashlyticsCollectionEnabler : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (CrashlyticsHolder.crashlytics.value as FirebaseCrashlytics).setCrashlyticsCollectionEnabled(value)
    }
}
