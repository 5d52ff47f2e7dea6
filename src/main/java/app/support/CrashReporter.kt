package app.support

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Crash reporting goes through Firebase Crashlytics, which needs the default FirebaseApp.
 */
object CrashReporter {
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }
}
