package com.alrelio.android_media_route_core

import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.network.ContextAdapter
import app.socket.SocketConfig
import app.socket.EventSocket
import app.upnp.UpnpManager
import androidx.mediarouter.media.MediaRouter
import com.alrelio.netbox.mediaroute.NetboxRouteProvider
import com.alrelio.netbox.mediaroute.NetboxCastSession
import cast.SessionProviders
import com.alrelio.common.plugin.PluginService

/**
 * Plugin that creates the connectivity callback adapter kept in [EventSocket]
 * on start and unregisters it on stop.
 */
class Plugin : PluginService() {
    /** Publishes the set-top boxes that discovery finds as media routes, from the first start on. */
    private var netboxRoutes: NetboxRouteProvider? = null

    /** The set-top box sessions join the cast framework's, which reads its session providers once, when it is made. */
    override fun create(context: Context) {
        SessionProviders.builders.add { NetboxCastSession.Provider(context) }
        super.create(context)
    }

    public override fun onStart(context: Context) {
        if (netboxRoutes == null) {
            netboxRoutes = NetboxRouteProvider(context, UpnpManager.getInstance(Unit))
                .also { MediaRouter.getInstance(context).addProvider(it) }
        }
        EventSocket.store = ContextAdapter(
            context,
            SocketConfig(context),
            listOf(NetworkCapabilities.TRANSPORT_WIFI)
        ).apply {
            // The lock and isRegistered flag keep start and stop from registering or unregistering
            // this callback twice.
            synchronized(lockObj) {
                if (!registered) {
                    registered = true
                    val builder = NetworkRequest.Builder()
                    for (transportType in types) {
                        builder.addTransportType(transportType)
                    }
                    // The request has only Wi-Fi transport, so this callback hears only about
                    // Wi-Fi networks.
                    connectivityManager.registerNetworkCallback(builder.build(), this)
                }
            }
        }
    }

    public override fun onStop(context: Context) {
        EventSocket.store?.apply {
            synchronized(lockObj) {
                if (registered) {
                    registered = false
                    connectivityManager.unregisterNetworkCallback(this)
                }
            }
        }
        // Cleared after unregistering so the next onStart builds a new adapter. A stop with no
        // store does nothing.
        EventSocket.store = null
    }
}
