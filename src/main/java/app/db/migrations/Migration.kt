/*
 * Defines a schema migration from startVersion to endVersion with two migrate entry points; the
 * connection one hands off to the database one when it can, so a subclass overrides whichever
 * matches how the database is opened.
 */
package app.db.migrations

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(val startVersion: Int, val endVersion: Int) {

    /**
     * Throws unless overridden; it is reached either directly or through the connection overload
     * below.
     */
    open fun migrate(db: SupportSQLiteDatabase) {
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }

    open fun migrate(connection: SQLiteConnection) {
        // Only a SupportSQLiteConnection is unwrapped to its db for the overload above; other connections throw.
        if (connection is SupportSQLiteConnection) {
            migrate(connection.db)
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function."
            )
        }
    }
}
