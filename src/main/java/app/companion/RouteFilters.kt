/*
 * Decides whether a route device may be listed. A cast remote device always passes. Any other
 * device passes when at least one registered builder reports itself as supported or available.
 */
package app.companion

import android.content.Context
import app.device2.DeviceSection
import app.companion.RepositoryRegistry as DeviceBuilderRegistry

internal fun isDeviceAvailable(device: DeviceSection.RouteDevice<*>, context: Context): Boolean {
    return if (device is DeviceSection.CastRemoteDevice) {
        true
    } else {
        DeviceBuilderRegistry.registeredBuilders.any { (it.isSupported() || it.isAvailable()) }
    }
}

@JvmName("isRouteDeviceAvailable")
internal fun DeviceSection.RouteDevice<*>.isDeviceAvailable(context: Context): Boolean = isDeviceAvailable(this, context)
