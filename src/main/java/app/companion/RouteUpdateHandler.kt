/*
 * Turns the media router's routes into devices and publishes them on the repository's event flow.
 * The coroutine runs in the background and is tied to the activity's lifecycle. Routes are read
 * and filtered on the main thread before the list is emitted.
 */
package app.companion

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaRouter
import app.device2.DeviceFactory
import app.device2.DeviceSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RouteUpdateHandler(
    val activity: FragmentActivity,
    private val repository: DeviceRepositoryImpl
) {

    /** The device list that the routes feed and that route selection acts on. */
    val viewModel: DeviceRepositoryImpl get() = repository

    fun collectRoutes(router: MediaRouter, animate: Boolean) {
        activity.lifecycleScope.launch(Dispatchers.Default) {
            val flow =
                repository.eventFlow
            val allDevices = withContext(Dispatchers.Main) {
                // Routes that DeviceFactory cannot map to a device yield null and are dropped
                // here.
                router.routes.mapNotNull {
                    DeviceFactory.createDevice(it)
                }.filter { device ->
                    isDeviceAvailable(device, activity)
                }
            }
            when {
                // An empty list is emitted only when animate is true. With no devices and animate
                // false, nothing is emitted at all.
                allDevices.isEmpty() && animate -> flow.emit(emptyList<DeviceSection.RouteDevice<*>>())
                allDevices.isNotEmpty() -> flow.emit(allDevices)
                else -> {}
            }
        }
    }
}
