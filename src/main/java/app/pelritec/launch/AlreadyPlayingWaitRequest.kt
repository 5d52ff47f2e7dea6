/*
 * Suspends until the activity's view-model repository returns from `awaitReady`.
 */
package app.pelritec.launch

import com.alrelio.pelritec.ui.PelritecStartingActivity

suspend fun alreadyPlayingWaitRequest(activity: PelritecStartingActivity) {
	val viewModel = activity.getViewModel()
	viewModel.repository.awaitReady()
}
