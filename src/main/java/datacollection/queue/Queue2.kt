/*
 * Wires one named queue: a Room database whose file is named after the queue, a channel, a sender
 * that drains that channel into the database, and an uploader over the same database with the
 * upload callback.
 */
package datacollection.queue

import android.content.Context
import androidx.room.Room
import com.alrelio.datacollection.core.queue.LoggerDatabase
import kotlinx.coroutines.Job

class Queue2(
    context: Context,
    val name: String,
    time: Long,
    private val scope: suspend (List<String>) -> Boolean
) {
    val database: LoggerDatabase
    val messageQueue: QueueChannel
    val sender: MessageSender
    var uploader: Uploader
    var job: Job? = null

    /** The names the uploader registry reads: the stream name, its database, its upload callback. */
    val owner: String get() = name
    val storage: LoggerDatabase get() = database
    val block: suspend (List<String>) -> Boolean get() = scope

    init {
        val dbFileName = name
        val appContext = context.applicationContext
        database = Room.databaseBuilder(
            appContext,
            LoggerDatabase::class.java,
            dbFileName
        ).apply {
            // A schema version without a migration rebuilds the database, discarding stored
            // messages.
            fallbackToDestructiveMigration(true)
        }.build()

        messageQueue = QueueChannel(this.name)
        // The sender must be built after the channel and database it reads from and writes to.
        sender = MessageSender(this.name, messageQueue.channel, database)
        uploader = Uploader(
            this.name,
            database,
            100,
            time,
            this.scope
        )
    }
}
