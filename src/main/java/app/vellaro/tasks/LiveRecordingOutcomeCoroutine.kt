/*
 * Polls the recording location for an action until its recording outcome is settled, and turns
 * that outcome into a LoadResult. A recorded state gives success, a known failure gives an error
 * carrying an outcome issue code, and anything else gives a generic error. The shared
 * pendingAction flag lets the data refresh run only once, however many polls happen.
 */
package app.vellaro.tasks

import app.network.LoadResult
import app.network.Result
import com.alrelio.raltetro.npvr.network.NpvrRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun retrieveLiveRecordingOutcome(action: String, pendingAction: Ref.BooleanRef): Any {
    var response = NpvrRepository
        .getRecordingLocation(action)

    while (true) {

        // A failed request stops polling at once and wraps its exception, and this check runs
        // again after each re-poll.
        if (response !is Result.Success) {
            return LoadResult.Error(exception = response.exceptionOrNull(), extra = "NPVR009")
        }

        val recording = response.getOrNull()
        // A null recording gives a null outcome, which reaches the unhandled-outcome error.
        val outcome = recording?.recordingOutcome
        when {
            isRecordedState(outcome) -> {
                return LoadResult.Success(null)
            }

            // This is the only branch that loops; while the outcome stays "Unknown", polling
            // repeats every 500 ms until the coroutine is cancelled.
            outcome == "Unknown" -> {
                // Outcome not known yet: refresh once, then poll again
                if (pendingAction.element) {
                    pendingAction.element = false
                    NpvrManager.refreshRecordingData()
                }

                delay(500)
                response = NpvrRepository
                    .getRecordingLocation(action)
            }

            outcome == "ExceededConcurrency" -> return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR003"))

            outcome == "OutOfQuota" -> return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR004"))

            outcome == "OutdatedEpisode" -> return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR007"))

            outcome == "HistoryOverflow" -> return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR008"))

            outcome == "ServerError" -> return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR005"))

            else -> return LoadResult.Error(exception = Exception("Unhandled recording outcome $outcome"), extra = "NPVR002")
        }
    }
}
