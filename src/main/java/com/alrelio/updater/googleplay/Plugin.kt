/*
 * At startup, installs a new AppUpdateController.DefaultUpdateHandler as HubsActivity's shared
 * updateHandler; it declares no initializers that must run first.
 */
package com.alrelio.updater.googleplay

import android.content.Context
import androidx.startup.Initializer
import com.alrelio.raltetro.ui.home.HubsActivity

class Plugin : Initializer<Any> {
    override fun create(context: Context): Any {
        val updateHandler = AppUpdateController.DefaultUpdateHandler()
        HubsActivity.updateHandler = updateHandler
        return Unit
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
