/*
 * Wraps one deleteRecording call on NpvrManager for a fixed location, so it can be run later as a
 * task.
 */
package app.vellaro

import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

class DeleteRecordingDeferredList(private val repository: NpvrManager, private val locationAll: FeedItemLocationAll) {
    /**
     * updateLiveField is passed as false, and the call's result is returned as is.
     */
    suspend operator fun invoke() =
        repository.deleteRecording(
            location = locationAll,
            updateLiveField = false,
        )
}
