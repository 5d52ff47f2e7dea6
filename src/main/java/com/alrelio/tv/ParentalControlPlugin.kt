/*
 * Declares that the process-lifecycle and Timber initializers must run before this plugin, does
 * nothing when started, and turns parental control on through ParentalControlManager when stopped.
 */
package com.alrelio.tv

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import com.alrelio.common.plugin.PluginService
import com.alrelio.raltetro.base.TimberInitializer
import app.service.ParentalControlManager

class ParentalControlPlugin : PluginService() {

    override fun dependencies() = listOf(
        ProcessLifecycleInitializer::class.java,
        TimberInitializer::class.java
    )

    override fun onStart(context: Context) {}

    override fun onStop(context: Context) {
        ParentalControlManager.getInstance(context).setEnabled(true)
    }

}
