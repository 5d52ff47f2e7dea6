/*
 * Suspending function object that runs the activity's observeFifthFlow.
 */
package app.gaming.ui

class ObserveRestartCoroutine(private val activity: GameStartingBaseActivity)
    : suspend () -> Unit {
    override suspend operator fun invoke() = activity.observeFifthFlow()
}
