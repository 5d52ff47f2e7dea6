package com.alrelio.raltetro.base

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.alrelio.raltetro.crashlytics.CrashlyticsInitializer
import app.common.PrefsStore
import app.setup.CrashlyticsHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * [Initializer] which initializes [Timber]. Depending on the logging output stored in the preferences it plants
 * a [Timber.DebugTree] and/or a [crash tree][CrashlyticsTree]. Without a stored output only the crash tree is planted.
 */
internal class TimberInitializer : Initializer<Unit> {
    /**
     * Runs after CrashlyticsInitializer, which the crash tree's logging follows.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(CrashlyticsInitializer::class.java)

    override fun create(context: Context) {
        // A stored output wins. The logcat flag only supplies "all" when nothing is stored, e.g.
        // flag true and no stored value gives both trees.
        val debugLoggingOutput = PrefsStore.getInstance(context).run {
            val putLogsInLogcat = prefs.getBoolean("key_pref_release_put_logs_in_logcat", false)
            val default: String? = if (putLogsInLogcat) "all" else null

            prefs.getString("debug_logging_output", null) ?: default
        }

        // A stored value containing none of the three words plants no tree at all.
        if (debugLoggingOutput != null) {
            // Matching uses contains, so "logcat,crashlytics" plants both trees.
            val all = debugLoggingOutput.contains("all")

            if (all || debugLoggingOutput.contains("logcat")) {
                Timber.plant(Timber.DebugTree())
            }

            if (all || debugLoggingOutput.contains("crashlytics")) {
                Timber.plant(CrashlyticsTree())
            }
        } else {
            Timber.plant(CrashlyticsTree())
        }
    }

    /**
     * A [Timber.Tree] which sends messages to Crashlytics and records errors with a throwable as exceptions.
     * Verbose and debug messages are filtered out.
     */
    private class CrashlyticsTree : Timber.Tree() {
        override fun isLoggable(priority: Int): Boolean = priority !in Log.VERBOSE..Log.DEBUG

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            (CrashlyticsHolder.crashlytics.value as FirebaseCrashlytics).log(message)
            // Only ERROR with a throwable is recorded as an exception. WARN or ASSERT throwables
            // reach the log only.
            if (t != null && priority == Log.ERROR) {
                (CrashlyticsHolder.crashlytics.value as FirebaseCrashlytics).recordException(t)
            }
        }
    }
}
