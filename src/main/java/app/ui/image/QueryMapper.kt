/*
 * Reads every row of the datacollection_message table, ordered by id, from the SQLiteConnection
 * passed as the only argument, and returns the rows as a list of DbMessage objects. The kind value
 * has no effect on the result.
 */
package app.ui.image

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import datacollection.queue.DbMessage as DataCollectionMessage

class QueryMapper(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // The when has only an else branch, so every kind value runs the same query.
        when (kind) {
            else -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM datacollection_message ORDER BY id")
                try {
                    // If either column is missing, getColumnIndexOrThrow throws, and the finally
                    // block still closes the statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val messageIndex = getColumnIndexOrThrow(statement, "message")
                    val list = ArrayList<DataCollectionMessage>()
                    while (statement.step()) {
                        // A NULL id is checked before getLong is called, so it becomes a Kotlin
                        // null.
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex)
                        val message = statement.getText(messageIndex)
                        list.add(DataCollectionMessage(id, message))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
        }
    }
}
