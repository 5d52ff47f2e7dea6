/*
 * Describes the TV media Room database's schema to the Room runtime. It creates and drops the
 * TvMediaMetadata and TvMediaCollection tables, stores the identity hash, and checks that an
 * existing database has the expected column layout. The base constructor receives schema version 5
 * and the identity hashes; the first hash is the same value createAllTables writes into
 * room_master_table. Room invokes these hooks around opening, creating and migrating the database.
 */
package app.resources5

import com.alrelio.tv.TvMediaDatabase_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The database reference is used only in onOpen, to set up its invalidation tracker on the opened
 * connection.
 */
class TvMediaDatabaseOpenDelegate(val database: TvMediaDatabase_Impl) :
    RoomOpenDelegate(5, "60352206a73bc59604c35bb21725114d", "8565683a1f8b8e9a3efb7bb4ba128014") {
    override fun createAllTables(db: SQLiteConnection) {
        // The column names, types and NOT NULL flags here must match the expected columns built in
        // onValidateSchema, or validation of a freshly created database fails. IF NOT EXISTS makes
        // a repeated call harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TvMediaMetadata` (`id` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `title` TEXT NOT NULL, `searchableTitle` TEXT NOT NULL, `author` TEXT, `year` INTEGER, `playbackDurationMillis` INTEGER, `playbackPositionMillis` INTEGER, `ratings` TEXT, `genres` TEXT, `description` TEXT, `trackNumber` INTEGER, `artUri` TEXT, `trailerUri` TEXT, `channelName` TEXT, `channelLogoUri` TEXT, `artAspectRatio` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `watchNext` INTEGER NOT NULL, `programType` INTEGER NOT NULL, `locationChannelId` TEXT, `locationKind` TEXT, `offerPrice` TEXT, `startingPrice` TEXT, PRIMARY KEY(`id`))"
        )
        db.execSQL("CREATE TABLE IF NOT EXISTS `TvMediaCollection` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `artUri` TEXT, PRIMARY KEY(`id`))"
        )
        // room_master_table holds the identity hash that Room compares on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again
        // overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60352206a73bc59604c35bb21725114d')"
        )
    }

    /**
     * Only the two entity tables are dropped; room_master_table is left in place.
     */
    override fun dropAllTables(db: SQLiteConnection) {
        db.execSQL("DROP TABLE IF EXISTS `TvMediaMetadata`")
        db.execSQL("DROP TABLE IF EXISTS `TvMediaCollection`")
    }

    /**
     * No extra work is done after creation; the tables come from createAllTables.
     */
    override fun onCreate(db: SQLiteConnection) = Unit

    override fun onOpen(db: SQLiteConnection) {
        database.initInvalidationTracker(db)
    }

    /**
     * Nothing is done after migrations.
     */
    override fun onPostMigrate(db: SQLiteConnection) = Unit

    /**
     * FTS sync triggers are removed before migration steps run.
     */
    override fun onPreMigrate(db: SQLiteConnection) {
        dropFtsSyncTriggers(db)
    }

    /**
     * For each table, builds the expected TableInfo, reads the actual one with TableInfo.read and
     * compares them. It returns at the first mismatch, so TvMediaCollection is checked only after
     * TvMediaMetadata passes.
     */
    override fun onValidateSchema(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTvMediaMetadata: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, SQL type, notNull, primary key position, default value
        // and origin. id is the only column at position 1; every other column uses 0, so it is not
        // part of the key.
        _columnsTvMediaMetadata.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("collectionId", TableInfo.Column("collectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put(
            "searchableTitle",
            TableInfo.Column("searchableTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put("author", TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("year", TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put(
            "playbackDurationMillis",
            TableInfo.Column("playbackDurationMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put(
            "playbackPositionMillis",
            TableInfo.Column("playbackPositionMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put("ratings", TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("genres", TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put(
            "trackNumber",
            TableInfo.Column("trackNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put("artUri", TableInfo.Column("artUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("trailerUri", TableInfo.Column("trailerUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("channelName", TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put(
            "channelLogoUri",
            TableInfo.Column("channelLogoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put(
            "artAspectRatio",
            TableInfo.Column("artAspectRatio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("watchNext", TableInfo.Column("watchNext", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("programType", TableInfo.Column("programType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put(
            "locationChannelId",
            TableInfo.Column("locationChannelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsTvMediaMetadata.put("locationKind", TableInfo.Column("locationKind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("offerPrice", TableInfo.Column("offerPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaMetadata.put("startingPrice", TableInfo.Column("startingPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two empty sets are the expected foreign keys and indices. An existing table with any
        // of these would not compare equal.
        val _infoTvMediaMetadata = TableInfo(
            "TvMediaMetadata",
            _columnsTvMediaMetadata,
            LinkedHashSet(),
            LinkedHashSet()
        )
        val _existingTvMediaMetadata: TableInfo = TableInfo.read(db, "TvMediaMetadata")
        // On a mismatch, the failure message names the table and entity class and prints the
        // expected and found layouts one after the other.
        if (!_infoTvMediaMetadata.equals(_existingTvMediaMetadata)) {
            return RoomOpenDelegate.ValidationResult(
                false, "TvMediaMetadata(com.alrelio.tv.TvMediaMetadata)." +
                        "\n Expected:\n" + _infoTvMediaMetadata + "\n Found:\n" + _existingTvMediaMetadata
            )
        }
        val _columnsTvMediaCollection: LinkedHashMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTvMediaCollection.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaCollection.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaCollection.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvMediaCollection.put("artUri", TableInfo.Column("artUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // TvMediaCollection is likewise expected to have no foreign keys or indices.
        val _infoTvMediaCollection = TableInfo(
            "TvMediaCollection",
            _columnsTvMediaCollection,
            LinkedHashSet(),
            LinkedHashSet()
        )
        val _existingTvMediaCollection: TableInfo = TableInfo.read(db, "TvMediaCollection")
        if (!_infoTvMediaCollection.equals(_existingTvMediaCollection)) {
            return RoomOpenDelegate.ValidationResult(
                false, "TvMediaCollection(com.alrelio.tv.TvMediaCollection)." +
                        "\n Expected:\n" + _infoTvMediaCollection + "\n Found:\n" + _existingTvMediaCollection
            )
        }
        // Validation succeeds with no message only when both tables match exactly.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
