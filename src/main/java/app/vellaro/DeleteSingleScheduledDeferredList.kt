/*
 * Stops one scheduled recording through NpvrManager, given the item's context and the full
 * location, and returns what stopRecording returns.
 */
package app.vellaro

import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

class DeleteSingleScheduledDeferredList(
    private val repository: NpvrManager,
    private val singleItem: FeedItemLocationContext,
    private val locationAll: FeedItemLocationAll,
) {
    /**
     * Only feedItem is taken from singleItem. Unlike the delete and series wrappers, no
     * updateLiveField argument is passed.
     */
    suspend operator fun invoke() =
        repository.stopRecording(
            singleItem.feedItem,
            locationAll,
        )
}
