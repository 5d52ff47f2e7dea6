/*
 * Registers a cast route callback with the media router on each start and removes it on each stop.
 * The route manager is built on the first start after create has read the cast flag as true, then
 * reused.
 */
package com.alrelio.player.cast

import android.content.Context
import app.common.CommonAppManager
import app.resources.CastRouteManager
import com.alrelio.common.plugin.PluginService

class Plugin : PluginService() {
    private var mediaRouterCallbacks: CastRouteManager? = null
    private var castAvailable = false

    override fun create(context: Context) {
        registerObserver(context)
    }

    override fun registerObserver(context: Context) {
        super.registerObserver(context)
        castAvailable = CommonAppManager(context).config.isCastAvailable
    }

    override fun onStart(context: Context) {
        if (castAvailable && mediaRouterCallbacks == null) {
            mediaRouterCallbacks = CastRouteManager(context)
        }
        // Runs on every start, so each add is paired with the removeCallback in onStop.
        mediaRouterCallbacks?.let { it.router.addCallback(it.selector, it.callback, 4) }
    }

    override fun onStop(context: Context) {
        mediaRouterCallbacks?.let { it.router.removeCallback(it.callback) }
    }
}
