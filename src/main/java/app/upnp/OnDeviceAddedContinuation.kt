/*
 * Fetches a discovered SSDP device's description, caches the resulting device by UDN, and posts an
 * added-device message to the manager's main-thread handler.
 */
package app.upnp

import ssdp.discovery.SsdpDevice

internal suspend fun UpnpManager.onDeviceAddedContinuation(descriptor: SsdpDevice) {
    UpnpDeviceFetcher.toUpnpDevice(descriptor, descriptionApi)?.let { device: UpnpDevice ->
        val udn = device.udn
        if (udn != null) {
            devicesByUdn.put(udn, device)
            handler.obtainMessage(MSG_DEVICE_ADDED, device).sendToTarget()
        }
    }
}
