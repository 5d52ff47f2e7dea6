/*
 * Base for androidx.startup initializers that, once ProcessLifecycleInitializer has run, add a
 * PluginLifecycleObserver built from this service and the context to the process lifecycle;
 * subclasses supply onStart and onStop.
 */
package com.alrelio.common.plugin

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import app.hubs.PluginLifecycleObserver

abstract class PluginService : Initializer<Unit> {
    abstract fun onStart(context: Context)

    abstract fun onStop(context: Context)

    override fun create(context: Context) = registerObserver(context)

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(ProcessLifecycleInitializer::class.java)


    open fun registerObserver(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(PluginLifecycleObserver(this, context))
    }
}
