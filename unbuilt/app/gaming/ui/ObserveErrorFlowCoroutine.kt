/*
 * Suspends while collecting the repository's activitySource flow into an ActivitySourceCollector
 * wrapped by h0_2.a.
 */
package app.gaming.ui

import vv.h0_2

class ObserveErrorFlowCoroutine(private val activity: GameStartingBaseActivity) : suspend () -> Unit  {
    override suspend operator fun invoke() {
        activity.viewModel.repository.activitySource.flow.collect(h0_2.a(ActivitySourceCollector(activity)))
    }
}
