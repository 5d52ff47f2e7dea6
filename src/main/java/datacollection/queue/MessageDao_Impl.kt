/*
 * Room DAO for the message table, implementing PendingQueue. Writes run through performBlocking
 * inside a write transaction, reads run read-only, and getSource gives a flow that reruns its
 * query whenever the table changes. Both adapters bind the id the same way, and
 * InsertMessagesAction shares the insert adapter.
 */
package datacollection.queue

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.player3.ActionLambda
import app.ui.image.QueryMapper
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

class MessageDao_Impl(
    private val roomDatabase: RoomDatabase,
) : PendingQueue {

    /**
     * Public so InsertMessagesAction can bind rows with it.
     */
    val insertAdapter = InsertAdapter()

    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<DbMessage>() {
        protected override fun createQuery(): String =
            "DELETE FROM `datacollection_message` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: DbMessage) {
            val _tmpId: Long? = entity.id
            // A null id binds NULL, and `id = ?` never matches NULL, so a row without an id
            // deletes nothing.
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
        }
    }

    override fun setItems(dbMessages: List<DbMessage>) {
        performBlocking(roomDatabase, false, true, ActionLambda(2, this, dbMessages))
    }

    override fun restoreItems2(messages: ArrayList<DbMessage>) {
        performBlocking(roomDatabase, false, true, InsertMessagesAction(this, messages))
    }

    /**
     * Read-only and without a transaction; the unchecked cast relies on QueryMapper(2) returning
     * the row list.
     */
    override fun get(): List<DbMessage> = performBlocking(
        roomDatabase,
        true,
        false,
        QueryMapper(2)
    ) as List<DbMessage>

    override fun delete(items: List<DbMessage>) {
        // handleMultiple runs the delete statement once per item, all inside the one transaction.
        performBlocking(roomDatabase, false, true) { deleteAdapter.handleMultiple(it, items) }
    }

    override fun getSource(): Flow<List<DbMessage>> {
            @Suppress("UNCHECKED_CAST")
            val returnType = QueryMapper(2) as (androidx.sqlite.SQLiteConnection) -> List<DbMessage>
            // Observes only datacollection_message, so only writes to that table trigger a new
            // emission.
            return createFlow(roomDatabase, false, arrayOf("datacollection_message"), returnType)
        }

    class InsertAdapter : EntityInsertAdapter<DbMessage>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `datacollection_message` (`id`,`message`) VALUES (?,?)"

        public override fun bind(statement: SQLiteStatement, value: DbMessage) {
            val _tmpId: Long? = value.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            statement.bindText(2, value.message)
        }
    }
}
