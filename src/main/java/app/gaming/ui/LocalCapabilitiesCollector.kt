/*
 * Handles capabilities results for a local route device, refreshing the activity before any check.
 * Reported capabilities mean a connected remote. Otherwise the route device must be selectable and
 * at least one gamepad counted for the connected local state. Every other case copies the
 * repository's status into the selection.
 */
package app.gaming.ui

import com.alrelio.cast.provider.model.CapabilitiesResult
import app.device2.ConnectionType
import app.device2.DeviceSection
import app.gaming.GamingSingleton
import kotlinx.coroutines.flow.FlowCollector

class LocalCapabilitiesCollector(private val activity: GameStartingBaseActivity) :
  FlowCollector<CapabilitiesResult> {
  override suspend fun emit(value: CapabilitiesResult) {
    activity.refreshOnUiThread()

    if (!value.capabilities.isNullOrEmpty()) {
      activity.viewModel.repository.deviceSelection.setConnectionType(ConnectionType.CONNECTED_REMOTE)
      return
    }

    val item = activity.viewModel.repository.deviceSelection.selectedDevice() as DeviceSection.RouteDevice<*>
    // Non-selectable devices, and selectable ones with zero gamepads, both end in the same status
    // update.
    if (!item.isSelectable()) {
      val config = activity.viewModel.repository.statusInfo()
      activity.viewModel.repository.deviceSelection.setStatus(config.status)
    } else if (GamingSingleton.countGamepads() > 0) {
      activity.viewModel.repository.deviceSelection.setConnectionType(ConnectionType.CONNECTED_LOCAL)
    } else {
      val config = activity.viewModel.repository.statusInfo()
      activity.viewModel.repository.deviceSelection.setStatus(config.status)
    }
  }
}
