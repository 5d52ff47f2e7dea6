/*
 * Deletes every location of each "program" item in NpvrManager.recordingItems concurrently and
 * returns one success flag per location. The locations are read and their async deletions launched
 * while NpvrManager.lock is held, and the awaiting happens only after the lock is released.
 */
package app.vellaro.tasks

import app.network.Result
import kotlinx.coroutines.awaitAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.filterByType
import com.alrelio.raltetro.npvr.network.NpvrRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DeleteRecordingsResults {
    private class DeleteRecordingTask(private val location: FeedItemLocationAll) {
        /**
         * A location counts as deleted only when the repository returns Result.Success.
         */
        suspend fun execute(): Boolean = NpvrRepository.deleteRecording(location.id) is Result.Success<*>
    }

    suspend fun CoroutineScope.deleteAll(): List<Boolean> {
        val results = synchronized(NpvrManager.lock) {
            NpvrManager.recordingItems.filterByType("program")
                .mapNotNull { item -> item.locations }
                .flatten()
                .map { loc ->
                    async { DeleteRecordingTask(loc).execute() }
                }
        }
        // Flags follow location order, and no program locations give an empty list.
        return results.awaitAll()
    }
}
