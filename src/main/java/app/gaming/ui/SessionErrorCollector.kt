/*
 * For each emitted session type, refreshes on the UI thread, launches the game and refreshes
 * again. Cancellation is rethrown so collection stops. Other failures go to fatal, retryable or
 * startup-failure handling, checked in that order.
 */
package app.gaming.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import app.device2.SessionType

class SessionErrorCollector(private val activity: GameStartingBaseActivity) : FlowCollector<SessionType> {
    override suspend fun emit(value: SessionType) {
        activity.runOnUiThread { activity.refreshOnUiThread() }
        try {
            activity.launchGame()
            activity.refreshOnUiThread()
        } catch (e : CancellationException) {
            throw e
        } catch (e : Throwable) {
            when {
                activity.isFatalError(e) -> activity.handleFatalError()
                activity.isRetryableError(e) -> activity.handleError(e)
                else -> activity.onStartupFailure(e)
            }
        }
    }
}
