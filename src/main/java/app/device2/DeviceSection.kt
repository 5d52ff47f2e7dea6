/*
 * Models the rows of a device list: the local device, the companion app, Cast route devices, and
 * header or placeholder rows. Availability and selectability come from mutable companion flags
 * shared by every instance of a type. For Cast devices these flags are combined with a
 * per-instance selected flag, so the flags must be set before asking. Fixed rows are built once in
 * the companion object.
 */
package app.device2

import androidx.mediarouter.media.MediaRouter
import app.core.MainApplication
import app.resources6.StringIds
import com.google.android.gms.cast.CastDevice

abstract class DeviceSection(
    open val info: DeviceInfo,
    open val uiType: DeviceType
) : DeviceIdentity(info.id) {

    interface Availability {
        fun isAvailable(): Boolean
    }

    data class CurrentDevice(override val info: DeviceInfo) : DeviceSection(info)

    /**
     * Availability and both gamepad checks read the shared companion flags, so changing one flag
     * affects every instance.
     */
    data class CompanionApp(override val info: DeviceInfo) : DeviceSection(info), Availability {
        companion object {
            var initialized = false
            var pending = false
            var connected = false
        }

        override fun isAvailable() = connected

        /** A gamepad can be used through the companion page (its address is configured). */
        val supportsConnectedGamepad: Boolean get() = pending

        /** The virtual gamepad can be used with the companion app. */
        val supportsVirtualGamepad: Boolean get() = connected
    }

    abstract class RouteDevice<T>(
        info: DeviceInfo,
        open val route: MediaRouter.RouteInfo,
        device: CastDevice
    ) : DeviceSection(info), Availability {
        override fun isAvailable() = false

        open fun isSelectable(): Boolean {
            return false
        }

        /** A gamepad can be used through the device's companion page (it is selectable). */
        fun hasGamepadSupport(): Boolean = isSelectable()

        /** The virtual gamepad can be used with the device (it is available). */
        fun hasVirtualGamepadSupport(): Boolean = isAvailable()
    }

    data class CastRemoteDevice(
        override val info: DeviceInfo,
        override val route: MediaRouter.RouteInfo,
        val device: CastDevice
    ) : RouteDevice<CastDevice>(info, route, device) {
        /**
         * This is declared in the body, so it is left out of the data-class equality: two copies
         * can differ here yet compare equal.
         */
        var selected = false

        /**
         * Needs both the shared companion flag and this instance's selection; if either is false,
         * the device is unavailable.
         */
        override fun isAvailable() = companionReady && selected

        override fun isSelectable()= castReady && selected


        companion object {
            var castReady = false
            var companionReady = false
        }
    }

    data class SectionCustom(
        override val info: DeviceInfo,
        override val uiType: DeviceType
    ) : DeviceSection(info, uiType)

    companion object {
        /**
         * These rows are created on first use of the companion object and read strings through
         * MainApplication.instance(), which must already be set up by then.
         */
        val currentDevice = CurrentDevice(
            DeviceInfo(
                "2",
                MainApplication.instance().getString(StringIds.s_gamelauncher_local_device),
                MainApplication.instance().getString(
                    StringIds.s_gamelauncher_default_device_description_local
                )
            )
        )

        /**
         * Each fixed row gets its own id, which keeps the rows distinct under id-based identity.
         */
        val companionApp = CompanionApp(
            DeviceInfo(
                "1",
                MainApplication.instance().getString(StringIds.s_gamelauncher_connect_with_tvcode),
                MainApplication.instance().getString(
                    StringIds.s_gamelauncher_default_device_description_browser
                )
            )
        )

        val availableDevices = SectionCustom(
            DeviceInfo(
                "3",
                MainApplication.instance().getString(StringIds.s_gamelauncher_available_devices)
            ),
            DeviceType.SECTION
        )

        val noDevice = SectionCustom(
            DeviceInfo(
                "4",
                MainApplication.instance().getString(
                    StringIds.s_gamelauncher_no_compatible_devices_found_message_google
                )
            ),
            DeviceType.NO_DEVICE
        )

        /**
         * The loading row has an empty name, so only its type sets it apart.
         */
        val loading = SectionCustom(DeviceInfo("-1", ""), DeviceType.LOADING)
    }

    /**
     * The local, companion and route rows use this constructor, which gives them the DEVICE UI
     * type.
     */
    constructor(info: DeviceInfo) : this(info, DeviceType.DEVICE)

    fun device(): DeviceInfo = info

    /**
     * Data-class subclasses generate their own equality from their constructor properties, so this
     * applies only to subclasses without that generation.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? DeviceSection)?.let {
            it.id == id && it.info == info
        } ?: false
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + uiType.hashCode()
        return result
    }
}
