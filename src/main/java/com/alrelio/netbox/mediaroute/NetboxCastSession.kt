package com.alrelio.netbox.mediaroute

import android.content.Context
import android.os.Bundle
import app.device2.SessionType
import app.resources.BasePlayerHost
import app.upnp.UpnpManager
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import com.alrelio.player.common.MediaClient
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The session with the set-top box whose route the user picked: the cast framework starts it with
 * the route's extras, and its player is the box's remote media client, which the cast session
 * manager plays through and the Netbox deeplink is sent with.
 */
class NetboxCastSession(private val appContext: Context) : BasePlayerHost() {
    private var client: RemoteMediaClient? = null

    override fun getPlayer(): MediaClient? = client

    override fun getSettings(): SessionType = SessionType.Netbox

    /** Finds the picked box among those discovery found, by the UDN that its route carries. */
    override fun start(routeInfoExtra: Bundle?) {
        val udn = routeInfoExtra?.getBundle("device_service_key")?.getString("upnp_device_udn_key")
        val device = udn?.let { UpnpManager.getInstance(Unit).devicesByUdn[it] }
        client = device?.let { RemoteMediaClient(it, "${appContext.packageName}/null:${it.udn}") }
    }

    /** Makes the sessions of the set-top box routes; the media-route plug-in registers it. */
    class Provider(context: Context) : SessionProvider(context, CATEGORY_NETBOX_REMOTE) {
        override fun createSession(sessionId: String?): Session = NetboxCastSession(context)

        override fun isSessionRecoverable(): Boolean = false
    }
}
