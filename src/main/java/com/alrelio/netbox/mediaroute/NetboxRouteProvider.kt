/*
 * Publishes every set-top box that the UPnP manager knows as a media route, and republishes
 * whenever that manager reports a device added or removed. Each route's id is the device's UDN,
 * and its control filter carries CATEGORY_NETBOX_REMOTE, so the selector above matches it. The
 * route's extras nest a bundle of the device's fields, from which NetboxCastSession reads the UDN
 * back to find the device, so these keys must stay in step with that lookup.
 */
package com.alrelio.netbox.mediaroute

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import app.upnp.UpnpDevice
import app.upnp.UpnpManager

/** The control category of the routes to set-top boxes. */
const val CATEGORY_NETBOX_REMOTE = "com.alrelio.netbox.CATEGORY_REMOTE_CONTROL"

/** Matches the routes to set-top boxes. */
val selector: MediaRouteSelector = MediaRouteSelector.Builder().addControlCategory(CATEGORY_NETBOX_REMOTE).build()

/**
 * Publishes each set-top box that UPnP discovery finds as a media route, with the device and its
 * description in the route's extras, where the remote control screen reads them.
 */
class NetboxRouteProvider(context: Context, private val upnp: UpnpManager) : MediaRouteProvider(context),
    UpnpManager.DeviceListener {

    // The listener is registered before the first publish, so devices already found appear at
    // once.
    init {
        upnp.listeners.add(this)
        publish()
    }

    override fun onDeviceAdded() = publish()

    override fun onDeviceRemoved() = publish()

    // The descriptor is rebuilt from the whole device map each time, so a removed device's route
    // disappears with the next call.
    private fun publish() {
        descriptor = MediaRouteProviderDescriptor.Builder().apply {
            for (device in upnp.devicesByUdn.values) {
                // A device without a friendly name is shown by its UDN.
                val name = device.friendlyName ?: device.udn
                addRoute(
                    MediaRouteDescriptor.Builder(device.udn, name)
                        .addControlFilter(IntentFilter().apply { addCategory(CATEGORY_NETBOX_REMOTE) })
                        .setExtras(Bundle().apply {
                            putString("device_id_key", device.id)
                            putString("device_name_key", name)
                            // NetboxCastSession.start reads upnp_device_udn_key from this nested
                            // bundle.
                            putBundle("device_service_key", device.toBundle())
                        })
                        .build()
                )
            }
        }.build()
    }

    private fun UpnpDevice.toBundle() = Bundle().apply {
        putString("upnp_device_udn_key", udn)
        putString("upnp_device_root_url_key", rootUrl)
        // A device with no services gets a null list under this key.
        putParcelableArrayList("upnp_device_services_key", services?.mapTo(ArrayList()) {
            Bundle().apply {
                putString("upnp_service_type_key", it.serviceType)
                putString("upnp_service_id_key", it.serviceId)
                putString("upnp_service_url_key", it.serviceUrl)
            }
        })
        putString("upnp_device_icon_path_key", iconPath)
        putString("upnp_device_friendly_name_key", friendlyName)
        putString("upnp_device_manufacturer_key", manufacturer)
        putString("upnp_device_model_description_key", modelDescription)
        putString("upnp_device_model_number_key", modelNumber)
        putString("upnp_device_id_key", id)
    }
}
