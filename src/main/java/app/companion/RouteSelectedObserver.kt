/*
 * Converts a media-router route into a device on the main thread and makes it the repository's
 * chosen device, doing nothing when no device results.
 */
package app.companion

import androidx.mediarouter.media.MediaRouter
import app.device2.DeviceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteSelectedObserver(
    private val repository: DeviceRepositoryImpl,
    private val routeInfo: MediaRouter.RouteInfo
) {
    suspend fun onRouteSelected() {
        val routeChoice = withContext(Dispatchers.Main) {
            DeviceFactory.createDevice(this@RouteSelectedObserver.routeInfo)
        } ?: return
        this.repository.selectItem(routeChoice)
    }
}
