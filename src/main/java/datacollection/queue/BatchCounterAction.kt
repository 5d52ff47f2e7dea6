/*
 * Watches the DAO's message flow and passes each emitted list to the uploader when it holds at
 * least the uploader's batch size, then waits two seconds before taking the next emission.
 */
package datacollection.queue

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BatchCounterAction(private val uploader: Uploader) {

    suspend fun invokeSuspend() {
        try  {
            uploader.database.messageDao()
                .source
                .collect(BatchCollector(uploader))

        } catch (e: Exception) {
            // Cancellation ends collection without logging; any other failure is logged and also
            // ends it.
            if (e !is CancellationException) {
                Timber.e(e)
            }
        }
    }

    class BatchCollector(
        private val uploader: Uploader
    ) : FlowCollector<List<DbMessage>> {
        override suspend fun emit(value: List<DbMessage>) {
            if (value.size >= uploader.batchSize) {
                uploader.uploadBatch(value)
            }
            delay(2000)
        }
    }
}
