/*
 * Refreshes the recording lists chosen by typeMask bits concurrently, then posts one
 * NpvrRecordingsChangedEvent on the default EventBus if any refresh returns true. Each set bit
 * launches one async refresh in the caller's scope, and all of them are awaited before the check.
 */
package app.vellaro.tasks

import kotlinx.coroutines.awaitAll
import org.greenrobot.eventbus.EventBus as c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class RefreshListByTypesResults(private val typeMask: Int) {
    private class RefreshFutureRecordingsTask {
        suspend fun execute(): Boolean = NpvrManager.refreshFutureRecordings()
    }

    private class RefreshCurrentRecordingsTask {
        suspend fun execute(): Boolean = NpvrManager.refreshCurrentRecordings()
    }

    private class RefreshScheduledRecordingsTask {
        suspend fun execute(): Boolean = NpvrManager.refreshScheduledRecordings()
    }

    suspend fun CoroutineScope.refreshListByTypes() {
        val deferreds = mutableListOf<Deferred<Boolean>>()
        // Mask bits: 2 = future, 4 = current, 1 = scheduled recordings
        if (typeMask and 2 == 2) {
            deferreds += async { RefreshFutureRecordingsTask().execute() }
        }
        if (typeMask and 4 == 4) {
            deferreds += async { RefreshCurrentRecordingsTask().execute() }
        }
        if (typeMask and 1 == 1) {
            deferreds += async { RefreshScheduledRecordingsTask().execute() }
        }
        // With mask 6, the future and current lists refresh, and one true result posts the event
        // once. Mask 0 launches nothing, so no event is posted.
        if (deferreds.awaitAll().any { it }) {
            c_2.getDefault().post(NpvrRecordingsChangedEvent())
        }
    }
}
