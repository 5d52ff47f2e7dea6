/*
 * Handles each emitted device section after refreshing the UI. The current device loads by its
 * identity's id, and a route is chosen only if it is selected. A companion app is chosen directly
 * or through a TV code dialog. Custom sections, like any other failure except cancellation, reach
 * onStartupFailure.
 */
package app.gaming.ui

import androidx.media3.exoplayer.source.preload.c_2
import app.device2.DeviceSection
import app.dialogs.showDialogAsync
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class DeviceStateCollector(
    val activity: GameStartingBaseActivity,
    val activityHelper: GameStartingBaseActivity
) : FlowCollector<DeviceSection> {
    override suspend fun emit(value: DeviceSection) {
        activity.refreshOnUiThread()

        try {
            when (value) {
                is DeviceSection.CurrentDevice -> {
                    val currentDevice = activity.viewModel.repository.identity()
                    activity.viewModel.repository.player.loadById(currentDevice.id)
                }

                is DeviceSection.RouteDevice<*> -> {
                    // The route's selection flag is read on the main dispatcher, and the rest of
                    // the work continues in the caller's context.
                    val isSelected =
                        withContext(Dispatchers.Main) {
                            value.route.isSelected
                        }
                    if (isSelected) {
                        activity.runOnUiThread(
                            c_2(4, activity),
                        )
                        activity.viewModel.repository.chooseDevice(activityHelper, value)
                    }
                }

                is DeviceSection.CompanionApp -> {
                    // If repository state already holds a device, the companion app is chosen
                    // without a code; otherwise the user enters one in EnterTvCodeDialog.
                    val usedStandardName = activity.viewModel.repository.state.device != null
                    if (usedStandardName) {
                        activity.viewModel.repository.chooseDevice(activityHelper, value)
                    } else {
                        showDialogAsync(EnterTvCodeDialog(), activityHelper)
                    }
                }

                is DeviceSection.SectionCustom -> throw Exception("Invalid chosen device")
            }
        } catch (ce: CancellationException) {
            // Rethrown so that cancellation stops collection instead of being reported as a
            // failure.
            throw ce
        } catch (exc: Throwable) {
            activity.onStartupFailure(exc)
        }
    }
}
