/*
 * Flow collector that starts a game for the target activity with the current selection on each
 * emission, and passes failures other than cancellation to the activity's startup-failure handler.
 */
package app.gaming.ui

import java.util.concurrent.CancellationException

class SafeFlowCollector<T>(val activity: GameStartingBaseActivity, val target: GameStartingBaseActivity) : vv.f_2<T> {
    /**
     * The emitted value is ignored; every emission starts the game with the current selection.
     */
    override suspend fun emit(value: T) {
        emitSafely()
    }

    suspend fun emitSafely() {
        try {
            val viewModel = activity.viewModel
            // With no current selection, !! throws, and the Throwable branch passes that to
            // handleStartupFailure.
            val selection = activity.viewModel.repository.selectionStore.getCurrentSelection()!!
            viewModel.repository.startGame(target, selection)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a startup
            // failure.
            throw e
        } catch (e: Throwable) {
            activity.handleStartupFailure(e)
        }
    }
}
