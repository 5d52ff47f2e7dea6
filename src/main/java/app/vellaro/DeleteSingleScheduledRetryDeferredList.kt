/*
 * Makes the same stopRecording call with the same arguments as DeleteSingleScheduledDeferredList,
 * and returns its result.
 */
package app.vellaro

import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

class DeleteSingleScheduledRetryDeferredList(
    private val repository: NpvrManager,
    private val singleItem: FeedItemLocationContext,
    private val locationAll: FeedItemLocationAll,
) {
    /**
     * Each invoke sends a new stopRecording call, and nothing here counts or limits repeats.
     */
    suspend operator fun invoke() =
        repository.stopRecording(
            singleItem.feedItem,
            locationAll,
        )
}
