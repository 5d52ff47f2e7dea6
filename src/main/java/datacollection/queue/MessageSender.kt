/*
 * Runs the loop that moves messages from the in-memory channel into the database. Each pass waits
 * for a batch, stores every message as JSON text in a new row, then clears the reused buffer.
 */
package datacollection.queue

import com.google.gson.Gson
import com.alrelio.datacollection.core.queue.LoggerDatabase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import message.DataCollectionMessage as LogMessage
import timber.log.Timber
import kotlin.coroutines.coroutineContext

class MessageSender(
    name: String,
    private val channel: Channel<LogMessage>,
    private val database: LoggerDatabase
) {
    private val gson = Gson()

    suspend fun drain() {
        val pull = ArrayList<LogMessage>()
        while (coroutineContext.isActive) {
            val rejection = collectBatch(channel, pull)

            try {
                if (rejection.isNotEmpty()) {
                    database.messageDao()
                        .restoreItems2(ArrayList(rejection.map { DbMessage(null, gson.toJson(it)) }))
                }
            } catch (e: Exception) {
                // A failed insert is logged and that batch is dropped; the loop goes on.
                Timber.e(e)
            }
            pull.clear()
        }
    }
}
