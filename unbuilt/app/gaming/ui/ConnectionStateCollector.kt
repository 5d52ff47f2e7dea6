/*
 * For each emitted string, refreshes the activity and decides which device the selection holds.
 * Tablets always get the current device. Otherwise an already selected current device or companion
 * app is selected again, and a custom section throws. Any other device is resolved by loading the
 * remote device on the main thread.
 */
package app.gaming.ui

import app.device2.DeviceSection
import app.common.CommonAppManager as DeviceTypeDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ConnectionStateCollector(
    private val activity: GameStartingBaseActivity,
    private val ownerActivity: GameStartingBaseActivity
) : FlowCollector<String> {
    private suspend fun connectDevice(state: String) {

        activity.refreshOnUiThread()

        if (DeviceTypeDetector(activity).deviceType.isTablet) {
            activity.viewModel.repository.deviceSelection.selectItem(DeviceSection.currentDevice)
            return
        }

        when (val selectedDevice = activity.viewModel.repository.deviceSelection.selectedDevice()) {
            is DeviceSection.CurrentDevice, is DeviceSection.CompanionApp -> {
                activity.viewModel.repository.deviceSelection.selectItem(selectedDevice)
            }
            is DeviceSection.SectionCustom -> throw Exception("Invalid chosen device")
            else -> {
                val result = withContext(Dispatchers.Main) {
                    ownerActivity.loadRemoteDevice()
                }
                // When the pair's second flag is true, the first element is asserted non-null with
                // !! and selected. When it is false, nothing is selected and the activity waits
                // until ready.
                if (result.second) {
                    activity.viewModel.repository.deviceSelection.selectItem(result.first!!)
                } else activity.waitForReady()
            }
        }
    }

    override suspend fun emit(value: String) {
        connectDevice(value)
    }
}
