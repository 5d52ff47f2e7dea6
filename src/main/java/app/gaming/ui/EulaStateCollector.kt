/*
 * Handles an EULA and acceptance pair: once accepted, it loads the EULA, records approval and
 * resolves device capabilities. Any failure other than cancellation goes to onStartupFailure.
 */
package app.gaming.ui

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class EulaStateCollector(
    val activity: GameStartingBaseActivity,
    val activityHelper: GameStartingBaseActivity
) : FlowCollector<Pair<String?, Boolean>> {
    override suspend fun emit(value: Pair<String?, Boolean>) {
        val (eula, accepted) = value
        // An unaccepted pair is ignored.
        if (!accepted) return

        try {
            activity.viewModel.repository.loadEula()
            activity.viewModel.setEulaApproved(activityHelper, eula)
            GameStartingBaseActivity.resolveDeviceCapabilities(activity)
        } catch (ce: CancellationException) {
            // Rethrown so that cancellation is not reported as a startup failure.
            throw ce
        } catch (exc: Throwable) {
            activity.onStartupFailure(exc)
        }
    }
}
