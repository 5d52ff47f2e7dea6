/*
 * Inserts a list of messages on a given connection through one prepared statement, binding each
 * message with the DAO's insert adapter.
 */
package datacollection.queue

import androidx.sqlite.SQLiteConnection

class InsertMessagesAction(
    private val database: MessageDao_Impl,
    private val messages: ArrayList<DbMessage>
) : (SQLiteConnection) -> Unit {

    override fun invoke(p1: SQLiteConnection) {
        p1.let { db ->
            val _sql = "INSERT OR ABORT INTO `datacollection_message` (`id`,`message`) VALUES (?,?)"
            db.prepare(_sql).use { _stmt ->
                messages.forEach {
                    database.insertAdapter.bind(
                        _stmt, it
                    )
                    _stmt.step()
                    // Reset clears the step state so the same statement can bind and run the next
                    // message.
                    _stmt.reset()
                }
            }
        }
    }
}
