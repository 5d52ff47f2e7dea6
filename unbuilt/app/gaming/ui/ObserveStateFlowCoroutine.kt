/*
 * Suspends while collecting the repository's statusHolder source into an ActivityStatusCollector
 * wrapped by h0_2.a.
 */
package app.gaming.ui

import vv.h0_2

class ObserveStateFlowCoroutine(private val activity: GameStartingBaseActivity)
    : suspend () -> Unit {
    override suspend operator fun invoke() {
        activity.viewModel.repository.statusHolder.source.collect(h0_2.a(ActivityStatusCollector(activity)
        ))
    }
}
