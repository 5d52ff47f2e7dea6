package app.ui.image

import androidx.datastore.preferences.protobuf.m1_2
import datacollection.queue.DataCollectionMessage

class QueryMapper(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Passes the input through unchanged. Null is allowed.
            0 -> return input as g_2.a_2?
            1 -> {
                val target = input as pq.j_2
                // Mutates and returns the same object rather than a copy.
                target.s = false
                return target
            }
            else -> {
                val connection = input as x5.a_2
                // Rows come back in ascending id order. An empty table yields an empty list.
                val statement = connection.Q0("SELECT * FROM datacollection_message ORDER BY id")
                try {
                    val idIndex = m1_2.z(statement, "id")
                    val messageIndex = m1_2.z(statement, "message")
                    val list = ArrayList<DataCollectionMessage>()
                    while (statement.M0()) {
                        // A NULL id column becomes a null id, not 0.
                        val id = if (statement.isNull(idIndex)) null else statement.getLong(idIndex)
                        val message = statement.B0(messageIndex)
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
