/*
 * Forwards a lifecycle owner's start and stop to the plugin service with the stored context,
 * logging any exception so a plugin failure is not thrown back into the lifecycle dispatch.
 */
package app.hubs

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.events.Logger2 as Logger
import com.alrelio.common.plugin.PluginService

/**
 * Takes effect only once added as an observer to a lifecycle, and it holds the context for as long
 * as it lives.
 */
class PluginLifecycleObserver(
    val pluginService: PluginService,
    val context: Context
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        try {
            pluginService.onStart(context)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        try {
            pluginService.onStop(context)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        try {
            // Nothing to do when paused
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        try {
            // Nothing to do when resumed
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
