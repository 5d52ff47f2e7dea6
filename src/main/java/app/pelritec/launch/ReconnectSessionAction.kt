/*
 * Shows loading on the UI thread, reconnects the profile by its id, then starts a session with the
 * stored profile that has that id. A failure in either step goes to `onStartupFailure`, and a
 * reconnect failure skips the session start.
 */
package app.pelritec.launch

import app.device2.Profile
import com.alrelio.pelritec.ui.PelritecStartingActivity
import java.util.concurrent.CancellationException

suspend fun reconnectSessionAction(
	activity: PelritecStartingActivity,
	profile: Profile
) {

	activity.runOnUiThread {
		activity.showLoading()
	}
	try {
		activity.getViewModel().repository.reconnect(profile.profileId)
	} catch (e: CancellationException) {
		// Rethrown so that coroutine cancellation propagates instead of being reported as a
		// startup failure by the `Throwable` branch.
		throw e
	} catch (t: Throwable) {
		activity.onStartupFailure(t)
		return
	}
	try {
		// `first` throws `NoSuchElementException` when no stored profile matches the id, and that
		// case reaches `onStartupFailure` below.
		activity.getViewModel().repository.startSession(
			activity.getViewModel().repository.profileManager.store.getProfiles().first { it.profileId == profile.profileId }
		)
	} catch (e: CancellationException) {
		throw e
	} catch (t: Throwable) {
		activity.onStartupFailure(t)
	}
	return
}
