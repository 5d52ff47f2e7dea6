/*
 * Turns a media-router route into a device entry, or returns null when none applies. Default and
 * system routes are skipped, and an enabled registry entry's options come next. Otherwise the
 * route extras must hold a Cast device.
 */
package app.device2

import androidx.mediarouter.media.MediaRouter
import app.events.Logger2
import app.resources6.DrawableIds
import app.resources6.ItemRegistry
import app.resources6.PlayerState
import com.google.android.gms.cast.CastDevice

object DeviceFactory {

    @JvmStatic
    fun createDevice(info: MediaRouter.RouteInfo): DeviceSection.RouteDevice<*>? {
        if (info.isDefault || info.isSystemRoute) {
            return null
        }
        // The first enabled registry entry takes precedence over a Cast device.
        ItemRegistry.entries.firstOrNull(PlayerState::isEnabled)?.let {
            // When an entry is enabled, the Cast path is never tried, even if reading options
            // fails and null is returned.
            return try {
                it.options
            } catch (e: Exception) {
                Logger2.error(e, "Failed to create device for route $info")
                null
            }
        }
        return try {
            // If the route has no Cast extras, this assertion throws and the catch below returns
            // null.
            val castDevice = CastDevice.getFromBundle(info.extras)!!
            val deviceInfo = DeviceInfo(
                info.id,
                info.name,
                castDevice.friendlyName,
                DrawableIds.ic_vol_type_tv_light
            )
            DeviceSection.CastRemoteDevice(deviceInfo, info, castDevice)
        } catch (e: Exception) {
            Logger2.error(e, "Failed to create device for route $info")
            null
        }
    }
}
