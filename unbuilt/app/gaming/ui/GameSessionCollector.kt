/*
 * For each game session, refreshes the UI and connects according to the selected device kind. A
 * companion app goes to the cloud, a route device connects locally, and the current device streams
 * directly. On success it reports the first device in history as launched and clears the
 * selection. Any failure other than cancellation goes to onStartupFailure.
 */
package app.gaming.ui

import app.device2.DeviceSection
import app.device2.GameSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class GameSessionCollector(private val activity: GameStartingBaseActivity) : FlowCollector<GameSession> {
    private suspend fun handleSession(session: GameSession) {

        activity.runOnUiThread { activity.refreshOnUiThread() }

        try {
            when (val items = activity.viewModel.repository.deviceSelection.selectedDevice()) {
                is DeviceSection.CompanionApp -> activity.connectToCloudDevice(items, session)
                is DeviceSection.RouteDevice<*> -> activity.connectLocalDevice(items, session)
                is DeviceSection.CurrentDevice -> activity.startStream(session)
                // No selection, or a custom section, throws here, and the catch below passes it to
                // onStartupFailure.
                null, is DeviceSection.SectionCustom -> throw Exception("Invalid chosen device")
            }
            activity.refreshOnUiThread()
            val launchedDevice = activity.viewModel.repository.deviceHistory.source.devices().first()
            activity.viewModel.repository.deviceLaunchedListener(launchedDevice.id)
            // Clearing comes last, so the selection is reset only after connecting and reporting
            // the launch both succeed.
            activity.viewModel.repository.clearDeviceSelection()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            activity.onStartupFailure(e)
        }
    }

    override suspend fun emit(value: GameSession) {
        handleSession(value)
    }
}
