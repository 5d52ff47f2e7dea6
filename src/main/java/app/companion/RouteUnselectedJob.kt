/*
 * Handles an unselected route in two steps. It first clears the repository's selection, then
 * switches to the main thread to show the device-choosing dialog through showExclusive.
 */
package app.companion

import app.dialogs.showExclusive
import app.gaming.ui.ChooseDeviceDialog
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteUnselectedJob(
    private val repository: DeviceRepositoryImpl,
    private val activity: FragmentActivity
) {

    suspend fun run() {
        repository.clearSelection(activity)

        withContext(Dispatchers.Main){
            showExclusive(activity, ChooseDeviceDialog::class)
        }
    }

}
