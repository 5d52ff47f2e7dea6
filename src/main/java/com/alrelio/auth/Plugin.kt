/*
 * Uses androidx.startup, with no dependencies, to register the default consent provider under
 * "email" so the picker can offer email sign-in.
 */
package com.alrelio.auth

import android.content.Context
import androidx.startup.Initializer
import app.consent.ConsentRegistry
import app.consent.DefaultConsentProvider

class Plugin : Initializer<Unit> {
    override fun create(context: Context) {
        ConsentRegistry.entries["email"] = DefaultConsentProvider.INSTANCE
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
