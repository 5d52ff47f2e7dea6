package datacollection.queue

import com.alrelio.datacollection.core.queue.LoggerDatabase
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** if messages found in db, pass them to the callback */
class Uploader(
    private val name: String,
    private val database: LoggerDatabase,
    private val batchSize: Int,
    private val batchTimeValue: Long,
    private val callback: suspend (List<String>) -> Boolean // returns true if sent successfully
) : CoroutineScope {

    /**
     * Every launched tick runs on the IO dispatcher under this job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private var batchTimer: Timer? = null
    private val job = c8.c_2.d()

    /**
     * An empty batch never reaches the callback. On failure nothing is deleted, so the rows are
     * read again on the next tick.
     */
    private suspend fun uploadBatch(items: List<DbMessage>) {
        if (items.isEmpty()) return

        val messageContents = items.map { it.message }
        val success = callback.invoke(messageContents)
        if (success) {
            // A success pushes the next read a full period away.
            restartTimer()
            // if message sent successfully, remove from SQLite
            try {
                if (database.t()) {
                    database.messageDao().delete(items)
                }
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e)
            }
        }
    }

    fun restartTimer() {
        // Only one timer may be live, so the previous one is stopped before being replaced.
        batchTimer?.purge()
        batchTimer?.cancel()
        batchTimer = ec.a_2.r("timer-$name").apply {
            // The first run waits one period, then repeats every period in milliseconds, as with
            // java.util.Timer.
            schedule(batchTimeValue, batchTimeValue) {
                launch {
                    try {
                        if (database.t()) {
                            // read and upload the pending messages inside one transaction
                            z3.a_2.n(database) {
                                val items = database.messageDao().get()
                                uploadBatch(items)
                            }
                        }
                    } catch (e: Exception) {
                        timber.log.Timber.Forest.e(e)
                    }
                }
            }
        }
    }
}
