package app.resources5

import com.alrelio.tv.TvMediaDatabase_Impl
import l5.x_2
import app.events.b_2
import r5.j_2
import x5.a_2

class TvMediaDatabaseOpenDelegate(val database: TvMediaDatabase_Impl) :
    x_2(5, "60352206a73bc59604c35bb21725114d", "8553d723f5b60c6e416b920ac0f6943d") {
    /**
     * Each CREATE uses IF NOT EXISTS, so running this against tables that already exist leaves
     * them untouched.
     */
    override fun a(db: a_2) {
        b_2.e(
            db,
            "CREATE TABLE IF NOT EXISTS `TvMediaMetadata` (`id` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `title` TEXT NOT NULL, `searchableTitle` TEXT NOT NULL, `author` TEXT, `year` INTEGER, `playbackDurationMillis` INTEGER, `playbackPositionMillis` INTEGER, `ratings` TEXT, `genres` TEXT, `description` TEXT, `trackNumber` INTEGER, `artUri` TEXT, `trailerUri` TEXT, `channelName` TEXT, `channelLogoUri` TEXT, `artAspectRatio` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `watchNext` INTEGER NOT NULL, `programType` INTEGER NOT NULL, `locationChannelId` TEXT, `locationKind` TEXT, `offerPrice` TEXT, `startingPrice` TEXT, PRIMARY KEY(`id`))"
        )
        b_2.e(
            db,
            "CREATE TABLE IF NOT EXISTS `TvMediaCollection` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `artUri` TEXT, PRIMARY KEY(`id`))"
        )
        b_2.e(
            db,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The row with id 42 is replaced, not duplicated. The hash written here must stay equal to
        // the first hash passed to the superclass constructor.
        b_2.e(
            db,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60352206a73bc59604c35bb21725114d')"
        )
    }

    /**
     * Only the two data tables are dropped. room_master_table and its hash row are kept.
     */
    override fun b(db: a_2) {
        b_2.e(db, "DROP TABLE IF EXISTS `TvMediaMetadata`")
        b_2.e(db, "DROP TABLE IF EXISTS `TvMediaCollection`")
    }

    override fun c(db: a_2) = Unit

    override fun d(db: a_2) {
        database.s(db)
    }

    override fun e(db: a_2) = Unit

    override fun f(db: a_2) {
        a1.d_2.k(db)
    }

    /**
     * This builds the expected shape of each table and compares it with what the database holds.
     * On the first mismatch it returns false with an Expected/Found message, so TvMediaCollection
     * is checked only after TvMediaMetadata matches.
     */
    override fun g(db: a_2): x_2.a_2 {
        val _columnsTvMediaMetadata: LinkedHashMap<String, j_2.a_2> = LinkedHashMap()
        // Each entry must mirror the CREATE statement in a(). Only id passes 1 as the first
        // argument, matching PRIMARY KEY(`id`). The boolean is true exactly for NOT NULL columns:
        // author is nullable and passes false, while title passes true.
        _columnsTvMediaMetadata.put("id", j_2.a_2(1, "id", "TEXT", null, true, 1))
        _columnsTvMediaMetadata.put("collectionId", j_2.a_2(0, "collectionId", "TEXT", null, true, 1))
        _columnsTvMediaMetadata.put("title", j_2.a_2(0, "title", "TEXT", null, true, 1))
        _columnsTvMediaMetadata.put(
            "searchableTitle",
            j_2.a_2(0, "searchableTitle", "TEXT", null, true, 1)
        )
        _columnsTvMediaMetadata.put("author", j_2.a_2(0, "author", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("year", j_2.a_2(0, "year", "INTEGER", null, false, 1))
        _columnsTvMediaMetadata.put(
            "playbackDurationMillis",
            j_2.a_2(0, "playbackDurationMillis", "INTEGER", null, false, 1)
        )
        _columnsTvMediaMetadata.put(
            "playbackPositionMillis",
            j_2.a_2(0, "playbackPositionMillis", "INTEGER", null, false, 1)
        )
        _columnsTvMediaMetadata.put("ratings", j_2.a_2(0, "ratings", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("genres", j_2.a_2(0, "genres", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("description", j_2.a_2(0, "description", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put(
            "trackNumber",
            j_2.a_2(0, "trackNumber", "INTEGER", null, false, 1)
        )
        _columnsTvMediaMetadata.put("artUri", j_2.a_2(0, "artUri", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("trailerUri", j_2.a_2(0, "trailerUri", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("channelName", j_2.a_2(0, "channelName", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put(
            "channelLogoUri",
            j_2.a_2(0, "channelLogoUri", "TEXT", null, false, 1)
        )
        _columnsTvMediaMetadata.put(
            "artAspectRatio",
            j_2.a_2(0, "artAspectRatio", "INTEGER", null, true, 1)
        )
        _columnsTvMediaMetadata.put("hidden", j_2.a_2(0, "hidden", "INTEGER", null, true, 1))
        _columnsTvMediaMetadata.put("watchNext", j_2.a_2(0, "watchNext", "INTEGER", null, true, 1))
        _columnsTvMediaMetadata.put("programType", j_2.a_2(0, "programType", "INTEGER", null, true, 1))
        _columnsTvMediaMetadata.put(
            "locationChannelId",
            j_2.a_2(0, "locationChannelId", "TEXT", null, false, 1)
        )
        _columnsTvMediaMetadata.put("locationKind", j_2.a_2(0, "locationKind", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("offerPrice", j_2.a_2(0, "offerPrice", "TEXT", null, false, 1))
        _columnsTvMediaMetadata.put("startingPrice", j_2.a_2(0, "startingPrice", "TEXT", null, false, 1))
        val _infoTvMediaMetadata = j_2(
            "TvMediaMetadata",
            _columnsTvMediaMetadata,
            LinkedHashSet(),
            LinkedHashSet()
        )
        val _existingTvMediaMetadata: j_2 = j_2.b_2.a(db, "TvMediaMetadata")
        // Any column added, removed or retyped in a() without the same change here makes this
        // comparison fail.
        if (!_infoTvMediaMetadata.equals(_existingTvMediaMetadata)) {
            return x_2.a_2(
                false, "TvMediaMetadata(com.alrelio.tv.TvMediaMetadata)." +
                        "\n Expected:\n" + _infoTvMediaMetadata + "\n Found:\n" + _existingTvMediaMetadata
            )
        }
        val _columnsTvMediaCollection: LinkedHashMap<String, j_2.a_2> = LinkedHashMap()
        _columnsTvMediaCollection.put("id", j_2.a_2(1, "id", "TEXT", null, true, 1))
        _columnsTvMediaCollection.put("title", j_2.a_2(0, "title", "TEXT", null, true, 1))
        _columnsTvMediaCollection.put("description", j_2.a_2(0, "description", "TEXT", null, false, 1))
        _columnsTvMediaCollection.put("artUri", j_2.a_2(0, "artUri", "TEXT", null, false, 1))
        val _infoTvMediaCollection = j_2(
            "TvMediaCollection",
            _columnsTvMediaCollection,
            LinkedHashSet(),
            LinkedHashSet()
        )
        val _existingTvMediaCollection: j_2 = j_2.b_2.a(db, "TvMediaCollection")
        if (!_infoTvMediaCollection.equals(_existingTvMediaCollection)) {
            return x_2.a_2(
                false, "TvMediaCollection(com.alrelio.tv.TvMediaCollection)." +
                        "\n Expected:\n" + _infoTvMediaCollection + "\n Found:\n" + _existingTvMediaCollection
            )
        }
        return x_2.a_2(true, null)
    }
}
