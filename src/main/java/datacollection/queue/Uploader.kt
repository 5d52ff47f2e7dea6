/*
 * Uploads logged messages stored in a Room database in periodic batches. restartTimer starts a
 * repeating timer; on each tick it reads pending messages on an IO coroutine inside a transaction
 * and passes them to uploadBatch. uploadBatch hands their texts to the callback and deletes them
 * only when the callback reports success, which also restarts the timer. Nothing is uploaded until
 * restartTimer is first called.
 */
package datacollection.queue

import com.alrelio.datacollection.core.queue.LoggerDatabase
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.room.withTransaction

/** if messages found in db, pass them to the callback */
class Uploader(
    private val name: String,
    internal val database: LoggerDatabase,
    internal val batchSize: Int,
    private val batchTimeValue: Long,
    private val callback: suspend (List<String>) -> Boolean // returns true if sent successfully
) : CoroutineScope {

    /**
     * The SupervisorJob keeps one failed upload coroutine from cancelling the others in this
     * scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private var batchTimer: Timer? = null
    private val job = kotlinx.coroutines.SupervisorJob()

    internal suspend fun uploadBatch(items: List<DbMessage>) {
        if (items.isEmpty()) return

        val messageContents = items.map { it.message }
        val success = callback.invoke(messageContents)
        if (success) {
            // Restarting resets the period, so the next tick comes a full batchTimeValue after a
            // successful send.
            restartTimer()
            // if message sent successfully, remove from SQLite
            try {
                if (database.isOpen) {
                    // When the callback fails, the messages stay stored and are read again on the
                    // next tick.
                    database.messageDao().delete(items)
                }
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e)
            }
        }
    }

    fun restartTimer() {
        batchTimer?.purge()
        batchTimer?.cancel()
        batchTimer = Timer("timer-$name").apply {
            // The first run comes after batchTimeValue milliseconds and then repeats at that
            // interval; the timer thread only launches a coroutine, so a slow upload does not
            // block it.
            schedule(batchTimeValue, batchTimeValue) {
                launch {
                    try {
                        if (database.isOpen) {
                            // read and upload the pending messages inside one transaction
                            database.withTransaction {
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
