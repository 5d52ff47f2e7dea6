/*
 * Keeps the Context that androidx.startup passes to create in a static field, so code without a
 * Context can read it later; reading it before create runs throws.
 */
package com.alrelio.raltetro.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer
import kotlin.collections.emptyList

/**
 * [Initializer] which registers application [context][Context].
 */
class DiamondApplicationInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    override fun create(context: Context) {
        appContext = context
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
            /**
             * Only create can assign it.
             */
            private set
    }
}
