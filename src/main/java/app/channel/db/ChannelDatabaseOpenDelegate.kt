/*
 * Room open hook for the channel database at schema version 5. On a fresh file it creates the
 * Channel table and the master-table identity row, and dropAllTables removes Channel when Room
 * rebuilds. When a database is opened, onValidateSchema checks the live table against the expected
 * shape, and onOpen starts the invalidation tracker on ChannelDatabase_Impl. The column list here
 * must agree with ChannelInsertAdapter and with AddAuthorityIdMigration.
 */
package app.channel.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.alrelio.raltetro.base.channel.ChannelDatabase_Impl

/**
 * The first argument is the schema version. The first hash is the one createAllTables writes into
 * room_master_table, and the two must stay identical.
 */
class ChannelDatabaseOpenDelegate(private val database: ChannelDatabase_Impl) : RoomOpenDelegate(
    5,
    "14c81ae32b7636d48e9f7ee1a5154b1b",
    "63a0da2bc1e08febbccb5bd488aa9f40"
) {

    public override fun createAllTables(connection: SQLiteConnection) {
        // Column order and types mirror the insert adapter's column list. authorityId carries the
        // same default the migration adds, so fresh and migrated databases end up with matching
        // tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `authorityId` TEXT NOT NULL DEFAULT 'alrelio', `lcn` INTEGER NOT NULL, `channelName` TEXT, `streamUrl` TEXT, `channelStreamFormat` TEXT, `channelIsRecordable` INTEGER NOT NULL, `isSeekable` INTEGER NOT NULL, `channelHasCatchup` INTEGER NOT NULL, `channelHasStartover` INTEGER NOT NULL, `channelIsKeepable` INTEGER NOT NULL, `epgId` TEXT, `isAdult` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `template` TEXT, `drmType` TEXT, `laUrl` TEXT, `customData` TEXT, `channelEntitlement` INTEGER NOT NULL, `entitlementType` TEXT, `entitlementService` TEXT, `entitlementCustomData` TEXT, `urlLifecycleType` TEXT, `urlLifecycleHeartbeat` TEXT, `isHbbtv` INTEGER NOT NULL, `isHbbtvFvc` INTEGER NOT NULL, `hbbtvCertificateName` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Records the identity hash for this schema. INSERT OR REPLACE on the fixed id keeps a
        // single row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14c81ae32b7636d48e9f7ee1a5154b1b')"
        )
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the Channel table is dropped; room_master_table is not touched here.
        connection.execSQL("DROP TABLE IF EXISTS `Channel`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // Hooks Room's change tracking onto the open connection, which is why this happens on open
        // rather than at construction.
        database.initInvalidationTracker(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        // Standard Room step before migrations run; the Channel schema itself declares no FTS
        // table.
        dropFtsSyncTriggers(connection)
    }

    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // LinkedHashMap keeps insertion order, so a mismatch message lists the expected columns in
        // table order.
        val _columnsChannel: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // Arguments are name, declared type, notNull, primary-key position and default. id is the
        // only column with position 1, which makes it the single-column primary key.
        _columnsChannel.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is given as SQL literal text, quotes included, the same text used in CREATE
        // TABLE and in the migration.
        _columnsChannel.put(
            "authorityId",
            TableInfo.Column("authorityId", "TEXT", true, 0, "'alrelio'", TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put("lcn", TableInfo.Column("lcn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("channelName", TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("streamUrl", TableInfo.Column("streamUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put(
            "channelStreamFormat",
            TableInfo.Column("channelStreamFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put(
            "channelIsRecordable",
            TableInfo.Column("channelIsRecordable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put("isSeekable", TableInfo.Column("isSeekable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put(
            "channelHasCatchup",
            TableInfo.Column("channelHasCatchup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put(
            "channelHasStartover",
            TableInfo.Column("channelHasStartover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put(
            "channelIsKeepable",
            TableInfo.Column("channelIsKeepable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put("epgId", TableInfo.Column("epgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("isAdult", TableInfo.Column("isAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("template", TableInfo.Column("template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("drmType", TableInfo.Column("drmType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("laUrl", TableInfo.Column("laUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("customData", TableInfo.Column("customData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put(
            "channelEntitlement",
            TableInfo.Column("channelEntitlement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put("entitlementType", TableInfo.Column("entitlementType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put(
            "entitlementService",
            TableInfo.Column("entitlementService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put(
            "entitlementCustomData",
            TableInfo.Column("entitlementCustomData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put("urlLifecycleType", TableInfo.Column("urlLifecycleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put(
            "urlLifecycleHeartbeat",
            TableInfo.Column("urlLifecycleHeartbeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsChannel.put("isHbbtv", TableInfo.Column("isHbbtv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("isHbbtvFvc", TableInfo.Column("isHbbtvFvc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put(
            "hbbtvCertificateName",
            TableInfo.Column("hbbtvCertificateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // The empty sets mean no foreign keys or indices are expected.
        val _infoChannel = TableInfo("Channel", _columnsChannel, LinkedHashSet(), LinkedHashSet())
        // Reads the actual table's columns from the open connection for comparison.
        val _existingChannel = TableInfo.read(connection, "Channel")
        // Any difference, such as a missing authorityId column or changed nullability, returns an
        // invalid result carrying both descriptions, and Room then fails the open.
        if (_infoChannel != _existingChannel) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "Channel(com.alrelio.raltetro.base.data.model.Channel).\n Expected:\n$_infoChannel\n Found:\n$_existingChannel"
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
