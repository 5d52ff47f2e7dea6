/*
 * Passes a ConnectionStateCollector, built on the activity and wrapped by h0_2.a, to the
 * connection state.
 */
package app.gaming.ui

import vv.h0_2

suspend fun observeDataCollectCoroutine(activity: GameStartingBaseActivity) {
    activity.viewModel.repository.connectionState.a.e(h0_2.a(ConnectionStateCollector(activity, activity)))
}
