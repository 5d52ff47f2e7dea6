/*
 * Lets AndroidX App Startup call CrashReporter.initialize with the supplied context; it declares
 * no other initializers as dependencies.
 */
package com.alrelio.raltetro.crashlytics

import android.content.Context
import androidx.startup.Initializer
import app.support.CrashReporter

class CrashlyticsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        CrashReporter.initialize(context)
    }
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
