/*
 * Refills the fragment's device adapter from the view model's list while the fragment is started.
 */
package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui5.TimedValue
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes device list state flow and updates the UI accordingly.
 */
internal class DevicesListObserver(private val fragment: DeleteDeviceFragment) {

    /**
     * Starts observing the device list flow.
     */
    suspend fun observeDevicesList() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.devices.collectLatest { devicesList ->
                if (devicesList != null) {
                    // The second sort is stable, so the list runs newest lastConnection first,
                    // with ties ordered by persistent, nulls and false first.
                    val devices = devicesList.devices
                        .sortedWith { a, b -> compareValues(a.persistent, b.persistent) }
                        .sortedWith { a, b -> compareValues(b.lastConnection, a.lastConnection) }
                    fragment.setContentVisible(fragment.loadingFlag)
                    fragment.devicesAdapter.run {
                        clear()
                        // Selection sits just before the first persistent device: with one at
                        // index 2 it is 1; none (-2) or one at index 0 (-1) falls back to the last
                        // device.
                        fragment.selectedIndex = devices.indexOfFirst { it.persistent == true } - 1
                        fragment.selectedIndex = if (fragment.selectedIndex < 0) devices.size - 1 else fragment.selectedIndex
                        devices.forEachIndexed { index, it ->
                            add(TimedValue(index.toLong(), it))
                        }
                    }
                }
            }
        }
    }
}
