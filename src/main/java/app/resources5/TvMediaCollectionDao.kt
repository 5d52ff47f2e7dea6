/*
 * Stores TvMediaCollection rows in Room: writes go through insertAdapter, which binds an entity's
 * four fields to the positional parameters of an INSERT OR REPLACE, while getItems reads every row
 * back by column name and removeItem deletes by id. Reads run on a read-only connection without a
 * transaction, and writes on a writable one inside a transaction.
 */
package app.resources5

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.alrelio.tv.TvMediaConverters

/**
 * Room access to the TvMediaCollection rows, in the form of [TvMediaMetadataDao]. Every call
 * blocks the calling thread until the database work is done.
 */
class TvMediaCollectionDao(val database: RoomDatabase) : ItemStore {

    /** OR REPLACE: a collection saved again replaces its row. */
    val insertAdapter = object : EntityInsertAdapter<TvMediaCollection>() {
        // Indexes 1 to 4 must match the column order in createQuery; description and artUri bind
        // NULL when absent.
        override fun bind(statement: SQLiteStatement, entity: TvMediaCollection) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.title)
            val description = entity.description
            if (description == null) statement.bindNull(3) else statement.bindText(3, description)
            val artUri = TvMediaConverters.uriToString(entity.artUri)
            if (artUri == null) statement.bindNull(4) else statement.bindText(4, artUri)
        }

        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `TvMediaCollection` (`id`,`title`,`description`,`artUri`) VALUES (?,?,?,?)"
    }

    override fun getItems(): List<TvMediaCollection> {
        return performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM TvMediaCollection").use { statement ->
                fun text(name: String): String? =
                    getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
                val items = mutableListOf<TvMediaCollection>()
                while (statement.step()) {
                    // Column indexes are looked up by name; a missing column throws, and a NULL id
                    // or title fails the !! check.
                    items.add(TvMediaCollection(text("id")!!, text("title")!!, text("description"), TvMediaConverters.parseUri(text("artUri"))))
                }
                // An empty table returns an empty list.
                items
            }
        }
    }

    override fun addItem(item: TvMediaCollection) {
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, item) }
    }

    override fun addItems(vararg items: TvMediaCollection) {
        // All the items are inserted inside one transaction.
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, items) }
    }

    /** Deletes the collection's row, matched on its id alone. */
    override fun removeItem(item: TvMediaCollection) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `TvMediaCollection` WHERE `id` = ?").use { statement ->
                statement.bindText(1, item.id)
                // One step runs the delete; an id with no row deletes nothing.
                statement.step()
            }
        }
    }
}
