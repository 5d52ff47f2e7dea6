/*
 * Room open delegate for the version 1 message database. It creates the schema, records the
 * identity hash, starts change tracking on open, and on validation checks that the existing
 * message table has the expected columns. Room calls these hooks around opening, creation and
 * migration, and it accepts the file only if the hash written in createAllTables equals
 * identityHash.
 */
package datacollection.queue

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.alrelio.datacollection.core.queue.LoggerDatabase_Impl

internal class LoggerDatabaseOpenHelper(
    private val database: LoggerDatabase_Impl,
) : RoomOpenDelegate(
    version = 1,
    identityHash = "b2025299c20de222d7f9278c7f2fcffb",
    legacyIdentityHash = "f28b2b26c5b977e139df42235a6b63db",
) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `datacollection_message` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`message` TEXT NOT NULL)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row 42 holds the identity hash; it repeats the constructor's identityHash literal, so a
        // schema change needs both updated together.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                    " VALUES(42, 'b2025299c20de222d7f9278c7f2fcffb')"
        )
    }

    /**
     * Only the message table is dropped; room_master_table stays.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "DROP TABLE IF EXISTS `datacollection_message`"
        )
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on this connection, which table-observing flows such as
        // the DAO's source depend on.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text sync triggers before the migration runs.
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val columnsDbMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        val idCol = TableInfo.Column(
            name = "id",
            type = "INTEGER",
            primaryKeyPosition = 1,
            notNull = false,
            defaultValue = null,
            createdFrom = 1
        )
        columnsDbMessage["id"] = idCol
        columnsDbMessage["message"] = TableInfo.Column(
            name = "message",
            type = "TEXT",
            notNull = true,
            defaultValue = null,
            primaryKeyPosition = 0,
            createdFrom = 1
        )
        val expectedWysiwyg = TableInfo(
            name = "datacollection_message",
            columns = columnsDbMessage,
            foreignKeys = mutableSetOf(),
            indices = mutableSetOf()
        )
        val existingWysiwyg = TableInfo.read(connection, "datacollection_message")
        // Any difference in column names, types, nullability, primary key position, defaults,
        // foreign keys or indices fails validation, and the message shows both schemas.
        if (!expectedWysiwyg.equals(existingWysiwyg)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "datacollection_message(com.alrelio.datacollection.core.queue.DbMessage).\n" +
                        " Expected:\n$expectedWysiwyg\n Found:\n$existingWysiwyg"
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
