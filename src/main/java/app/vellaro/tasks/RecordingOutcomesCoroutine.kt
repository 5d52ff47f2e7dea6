/*
 * Polls an episode's recordings until the outcomes of the series' matching scheduled recordings
 * settle, and returns a LoadResult. Matching recordings are gathered from every feed item through
 * NpvrManager.collectMatchingRecordings and kept only where their id equals seriesId. "Unknown"
 * triggers one refresh, guarded by the shared pendingAction flag, and a new request after 500 ms.
 * Known failures map to outcome issue codes.
 */
package app.vellaro.tasks

import app.network.LoadResult
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.npvr.network.NpvrRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun retrieveRecordingOutcomes(
    episodeId: String,
    seriesId: String?,
    pendingAction: Ref.BooleanRef
): Any {

    var response = NpvrRepository
        .getRecordings(episodeId)

    while (true) {

        if (response !is Result.Success) {
            return LoadResult.Error(exception = response.exceptionOrNull(), extra = "NPVR009")
        }

        val recordings = response.getOrNull()
        // With a null seriesId or a null feed, outcomes stay empty and the loop ends in success
        // without checking anything.
        val isSeries = seriesId != null

        val outcomes: List<String> = if (isSeries && recordings != null && recordings.feed != null) {

            val allMatching = ArrayList<FeedItemLocationAll.MatchingScheduledRecording>()
            for (feedItem in recordings.feed) {
                NpvrManager.collectMatchingRecordings(allMatching, feedItem)
            }

            allMatching.filter { it.id == seriesId }
                .mapNotNull { it.recordingOutcome }

        } else {
            emptyList()
        }

        if (outcomes.isNotEmpty()) {

            // Success needs every outcome to be recorded: ["Recorded","OutOfQuota"] skips this
            // check and returns the quota error.
            if (outcomes.all { isRecordedState(it) }) {
                break
            }

            // "Unknown" is checked before any failure, so ["Unknown","OutOfQuota"] keeps polling
            // instead of failing.
            if ("Unknown" in outcomes) {
                // Outcome not known yet: refresh once, then poll again
                if (pendingAction.element) {
                    pendingAction.element = false
                    NpvrManager.refreshRecordingData()
                }

                delay(500)
                response = NpvrRepository
                    .getRecordings(episodeId)
                continue
            }

            // When several failures appear, the first check in this order wins, so
            // ExceededConcurrency comes before ServerError.
            if ("ExceededConcurrency" in outcomes) {
                return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR003"))
            }

            if ("OutOfQuota" in outcomes) {
                return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR004"))
            }

            if ("OutdatedEpisode" in outcomes) {
                return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR007"))
            }

            if ("HistoryOverflow" in outcomes) {
                return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR008"))
            }

            if ("ServerError" in outcomes) {
                return LoadResult.Error(exception = null, extra = NpvrManager.NpvrOutcomeIssue("NPVR005"))
            }

            return LoadResult.Error(exception = Exception("Unhandled recording outcome for action [$episodeId] in $outcomes"), extra = "NPVR002")
        }

        // This is reached only with empty outcomes, which end as success just as an all-recorded
        // list does.
        break
    }

    return LoadResult.Success(null)
}
