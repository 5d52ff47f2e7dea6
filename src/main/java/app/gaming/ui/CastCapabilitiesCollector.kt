/*
 * Reacts to each capabilities result for a cast remote device. It marks the selected device by
 * whether any gamepads were reported and refreshes the activity. It then switches to connected
 * remote, or copies the repository's status into the selection.
 */
package app.gaming.ui

import com.alrelio.cast.provider.model.CapabilitiesResult
import app.device2.ConnectionType
import app.device2.DeviceSection
import kotlinx.coroutines.flow.FlowCollector

class CastCapabilitiesCollector(private val activity: GameStartingBaseActivity) :
  FlowCollector<CapabilitiesResult> {
  override suspend fun emit(value: CapabilitiesResult) {
    val item = activity.viewModel.repository.deviceSelection.selectedDevice() as DeviceSection.CastRemoteDevice
    item.selected = !value.gamePads.isNullOrEmpty()

    activity.refreshOnUiThread()

    // A non-empty capabilities list returns here, so the status fallback runs only when
    // capabilities are null or empty.
    if (!value.capabilities.isNullOrEmpty()) {
      activity.viewModel.repository.deviceSelection.setConnectionType(ConnectionType.CONNECTED_REMOTE)
      return
    }

    val config = activity.viewModel.repository.statusInfo()
    activity.viewModel.repository.deviceSelection.setStatus(config.status)
  }
}
