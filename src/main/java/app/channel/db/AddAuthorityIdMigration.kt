/*
 * Adds a NOT NULL authorityId text column to Channel, filling existing rows with the column
 * default, during Room migration.
 */
package app.channel.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class AddAuthorityIdMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Channel` ADD COLUMN `authorityId` TEXT NOT NULL DEFAULT 'alrelio'")
    }
}
