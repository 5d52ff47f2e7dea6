/*
 * Robolectric shadows that record what the app hands Firebase Analytics and Crashlytics in static
 * companion fields, then pass each call on to the real SDK method. Tests read these fields
 * afterwards. Nothing here clears them, so values persist between tests in one process.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** Records what the app hands Firebase Analytics (events, collection flag, user id), then lets the SDK have it. */
@Implements(FirebaseAnalytics::class)
class AnalyticsRecorder {
    /**
     * Robolectric injects the real SDK instance that this shadow stands over.
     */
    @RealObject
    lateinit var real: FirebaseAnalytics

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        // Recorded before forwarding, so the event is kept even if the SDK call throws.
        events.add(name to params)
        // A @Direct call runs the SDK's own method. A plain call on the real object would be
        // routed back to this shadow again.
        reflector(Sdk::class.java, real).logEvent(name, params)
    }

    @Implementation
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collecting = enabled
        reflector(Sdk::class.java, real).setAnalyticsCollectionEnabled(enabled)
    }

    @Implementation
    fun setUserId(id: String?) {
        userId = id
        reflector(Sdk::class.java, real).setUserId(id)
    }

    @ForType(FirebaseAnalytics::class)
    interface Sdk {
        @Direct fun logEvent(name: String, params: Bundle?)
        @Direct fun setAnalyticsCollectionEnabled(enabled: Boolean)
        @Direct fun setUserId(id: String?)
    }

    companion object {
        /**
         * Readers iterate over a snapshot, so other threads can add events while a test filters
         * the list.
         */
        val events = CopyOnWriteArrayList<Pair<String, Bundle?>>()
        @Volatile var collecting: Boolean? = null
        @Volatile var userId: String? = null
    }
}

/** Records the collection flag and the user id the app hands Crashlytics, then lets the SDK have them. */
@Implements(FirebaseCrashlytics::class)
class CrashlyticsRecorder {
    @RealObject
    lateinit var real: FirebaseCrashlytics

    @Implementation
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collecting = enabled
        reflector(Sdk::class.java, real).setCrashlyticsCollectionEnabled(enabled)
    }

    /**
     * Crashlytics takes a non-null id, unlike Analytics' setUserId.
     */
    @Implementation
    fun setUserId(id: String) {
        userId = id
        reflector(Sdk::class.java, real).setUserId(id)
    }

    @ForType(FirebaseCrashlytics::class)
    interface Sdk {
        @Direct fun setCrashlyticsCollectionEnabled(enabled: Boolean)
        @Direct fun setUserId(id: String)
    }

    companion object {
        @Volatile var collecting: Boolean? = null
        @Volatile var userId: String? = null
    }
}
