/*
 * Clears scheduled recordings, deleting each "Single" entry and updating each unexpired "Series"
 * entry with programKey instead of deleting it. Both groups are read and launched as async jobs
 * under NpvrManager.lock in the caller's scope. Entries with a null description or any other kind
 * are skipped.
 */
package app.vellaro.tasks

import app.network.Result
import kotlinx.coroutines.awaitAll
import com.alrelio.raltetro.npvr.network.NpvrRepository
import com.alrelio.raltetro.npvr.network.ScheduledRecordingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DeleteScheduledRecordingsResults(private val programKey: String) {
    private class SingleDeleteTask(private val info: ScheduledRecordingInfo) {
        suspend fun execute(): Boolean =
            NpvrRepository.deleteScheduledRecording(info.id, true) is Result.Success<*>
    }

    private class SeriesDeleteTask(
        private val info: ScheduledRecordingInfo,
        private val programKey: String
    ) {
        /**
         * The series entry is kept and updated with programKey, and success means the repository
         * returned Result.Success.
         */
        suspend fun execute(): Boolean =
            NpvrRepository.updateScheduledRecording(info.id, programKey) is Result.Success<*>
    }

    suspend fun CoroutineScope.deleteScheduled(): List<Boolean> {
        val results = synchronized(NpvrManager.lock) {
            // Flags list all Single outcomes first, then all Series outcomes.
            NpvrManager.scheduledRecordings
                .filter { it.description?.kind == "Single" }
                .map { info -> async { SingleDeleteTask(info).execute() } } +
                NpvrManager.scheduledRecordings
                    .filter { it.description?.kind == "Series" && !isExpired(it) }
                    .map { info ->
                        async { SeriesDeleteTask(info, programKey).execute() }
                    }
        }
        // Awaiting happens outside the lock, and if any job fails, awaitAll throws that failure.
        return results.awaitAll()
    }
}
