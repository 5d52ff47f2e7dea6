/*
 * Stores TvMediaMetadata rows in one SQLite table through Room, mapping each of the 24 properties
 * to a column of the same name. Writes go through three adapters whose SQL and bind indices follow
 * one column order, set by bindMetadata. Reads prepare a SELECT, step through its rows and rebuild
 * each object with readItem, which looks columns up by name. Lists and URIs are turned into text
 * through TvMediaConverters on the way in and back again on the way out. Every call blocks until
 * Room has run it on a connection.
 */
package app.resources5

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.alrelio.tv.TvMediaConverters

/**
 * Only the hand-written SELECTs use this constant. The adapter queries spell the table name out,
 * so renaming the table means changing both.
 */
private const val TABLE_NAME = "TvMediaMetadata"

class TvMediaMetadataDao(val database: RoomDatabase) : ItemRepository {

    /**
     * Turns the ratings and genres lists to text for storage and back again in readItem.
     */
    val converters = TvMediaConverters()

    /**
     * INSERT OR REPLACE deletes any row whose unique key collides and inserts the new one. Adding
     * an item whose id is already stored therefore overwrites it.
     */
    val insertAdapter = object : EntityInsertAdapter<TvMediaMetadata>() {
        override fun bind(statement: SQLiteStatement, entity: TvMediaMetadata) {
            bindMetadata(statement, entity)
        }

        override fun createQuery(): String {
            // The columns listed here must stay in the order bindMetadata binds indices 1 to 24.
            return "INSERT OR REPLACE INTO `TvMediaMetadata` (`id`,`collectionId`,`title`,`searchableTitle`,`author`,`year`,`playbackDurationMillis`,`playbackPositionMillis`,`ratings`,`genres`,`description`,`trackNumber`,`artUri`,`trailerUri`,`channelName`,`channelLogoUri`,`artAspectRatio`,`hidden`,`watchNext`,`programType`,`locationChannelId`,`locationKind`,`offerPrice`,`startingPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * A row is matched by id alone, so the other fields of the entity passed in do not matter.
     */
    val deleteAdapter = object : EntityDeleteOrUpdateAdapter<TvMediaMetadata>() {
        override fun bind(statement: SQLiteStatement, entity: TvMediaMetadata) {
            statement.bindText(1, entity.id)
        }

        override fun createQuery(): String {
            return "DELETE FROM `TvMediaMetadata` WHERE `id` = ?"
        }
    }

    /**
     * Reuses the 24 SET bindings and adds the WHERE id as parameter 25. The new id and the matched
     * id are therefore the same value.
     */
    val updateAdapter = object : EntityDeleteOrUpdateAdapter<TvMediaMetadata>() {
        override fun bind(statement: SQLiteStatement, entity: TvMediaMetadata) {
            bindMetadata(statement, entity)
            // id of the row to update
            statement.bindText(25, entity.id)
        }

        override fun createQuery(): String {
            // With OR ABORT, a constraint violation undoes this statement and reports an error
            // instead of replacing rows.
            return "UPDATE OR ABORT `TvMediaMetadata` SET `id` = ?,`collectionId` = ?,`title` = ?,`searchableTitle` = ?,`author` = ?,`year` = ?,`playbackDurationMillis` = ?,`playbackPositionMillis` = ?,`ratings` = ?,`genres` = ?,`description` = ?,`trackNumber` = ?,`artUri` = ?,`trailerUri` = ?,`channelName` = ?,`channelLogoUri` = ?,`artAspectRatio` = ?,`hidden` = ?,`watchNext` = ?,`programType` = ?,`locationChannelId` = ?,`locationKind` = ?,`offerPrice` = ?,`startingPrice` = ? WHERE `id` = ?"
        }
    }

    /** Binds the 24 columns of [entity] in table order. */
    private fun bindMetadata(statement: SQLiteStatement, entity: TvMediaMetadata) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.collectionId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.searchableTitle)
        // Each nullable property binds SQL NULL when absent, so readItem can tell a missing value
        // from an empty string.
        val author = entity.author
        if (author == null) statement.bindNull(5) else statement.bindText(5, author)
        val year = entity.year
        if (year == null) statement.bindNull(6) else statement.bindLong(6, year.toLong())
        val duration = entity.playbackDurationMillis
        if (duration == null) statement.bindNull(7) else statement.bindLong(7, duration)
        val position = entity.playbackPositionMillis
        if (position == null) statement.bindNull(8) else statement.bindLong(8, position)
        val ratings = entity.ratings
        // A null list is stored as NULL and is never converted. A non-null list, even an empty
        // one, is stored as its converted text.
        val ratingsJson = if (ratings != null) converters.stringListToString(ratings) else null
        if (ratingsJson == null) statement.bindNull(9) else statement.bindText(9, ratingsJson)
        val genres = entity.genres
        val genresJson = if (genres != null) converters.stringListToString(genres) else null
        if (genresJson == null) statement.bindNull(10) else statement.bindText(10, genresJson)
        val description = entity.description
        if (description == null) statement.bindNull(11) else statement.bindText(11, description)
        val trackNumber = entity.trackNumber
        if (trackNumber == null) statement.bindNull(12) else statement.bindLong(12, trackNumber.toLong())
        // uriToString is given the Uri as it is, even when null. A null result binds NULL, and
        // parseUri turns the text back on reading.
        val artUri = TvMediaConverters.uriToString(entity.artUri)
        if (artUri == null) statement.bindNull(13) else statement.bindText(13, artUri)
        val trailerUri = TvMediaConverters.uriToString(entity.trailerUri)
        if (trailerUri == null) statement.bindNull(14) else statement.bindText(14, trailerUri)
        val channelName = entity.channelName
        if (channelName == null) statement.bindNull(15) else statement.bindText(15, channelName)
        val channelLogoUri = TvMediaConverters.uriToString(entity.channelLogoUri)
        if (channelLogoUri == null) statement.bindNull(16) else statement.bindText(16, channelLogoUri)
        // Non-null Ints are bound as longs. hidden and watchNext are stored as 1 or 0, and
        // readItem reads any non-zero value as true.
        statement.bindLong(17, entity.artAspectRatio.toLong())
        statement.bindLong(18, if (entity.hidden) 1L else 0L)
        statement.bindLong(19, if (entity.watchNext) 1L else 0L)
        statement.bindLong(20, entity.programType.toLong())
        val locationChannelId = entity.locationChannelId
        if (locationChannelId == null) statement.bindNull(21) else statement.bindText(21, locationChannelId)
        val locationKind = entity.locationKind
        if (locationKind == null) statement.bindNull(22) else statement.bindText(22, locationKind)
        val offerPrice = entity.offerPrice
        if (offerPrice == null) statement.bindNull(23) else statement.bindText(23, offerPrice)
        val startingPrice = entity.startingPrice
        if (startingPrice == null) statement.bindNull(24) else statement.bindText(24, startingPrice)
    }

    /** Reads the row the statement currently points at. */
    private fun readItem(statement: SQLiteStatement): TvMediaMetadata {
        // Columns are found by name, so the column order of SELECT * does not matter. A column
        // missing from the result makes getColumnIndexOrThrow throw.
        fun column(name: String) = getColumnIndexOrThrow(statement, name)
        // A SQL NULL becomes Kotlin null. The !! below therefore throws if a required text column
        // holds NULL.
        fun text(name: String): String? = column(name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun long(name: String): Long? = column(name).let { if (statement.isNull(it)) null else statement.getLong(it) }
        return TvMediaMetadata(
                text("id")!!,
                text("collectionId")!!,
                text("title")!!,
                text("searchableTitle")!!,
                text("author"),
                long("year")?.toInt(),
                long("playbackDurationMillis"),
                long("playbackPositionMillis"),
                converters.stringToStringList(text("ratings")),
                converters.stringToStringList(text("genres")),
                text("description"),
                long("trackNumber")?.toInt(),
                TvMediaConverters.parseUri(text("artUri")),
                TvMediaConverters.parseUri(text("trailerUri")),
                text("channelName"),
                TvMediaConverters.parseUri(text("channelLogoUri")),
                statement.getLong(column("artAspectRatio")).toInt(),
                statement.getLong(column("hidden")) != 0L,
                statement.getLong(column("watchNext")) != 0L,
                statement.getLong(column("programType")).toInt(),
                text("locationChannelId"),
                text("locationKind"),
                text("offerPrice"),
                text("startingPrice")
        )
    }

    /**
     * Asks for a read-only connection without a transaction. It returns every stored row, or an
     * empty list for an empty table.
     */
    override fun getItems(): List<TvMediaMetadata> {
        return performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM $TABLE_NAME").use { statement ->
                val items = mutableListOf<TvMediaMetadata>()
                // Each step moves to the next row and returns false once the rows run out.
                while (statement.step()) {
                    items.add(readItem(statement))
                }
                items
            }
        }
    }

    /**
     * Reads only the first matching row and returns null when none matches.
     */
    override fun findItemByKey(contentId: String): TvMediaMetadata? {
        return performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM $TABLE_NAME WHERE id = ?").use { statement ->
                statement.bindText(1, contentId)
                if (statement.step()) readItem(statement) else null
            }
        }
    }

    /**
     * Returns every row with this collectionId, or an empty list when none has it.
     */
    override fun findItemsByKey(collectionId: String): List<TvMediaMetadata> {
        return performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM $TABLE_NAME WHERE collectionId = ?").use { statement ->
                statement.bindText(1, collectionId)
                val items = mutableListOf<TvMediaMetadata>()
                while (statement.step()) {
                    items.add(readItem(statement))
                }
                items
            }
        }
    }

    /**
     * Runs as a write inside a transaction, so the whole array is inserted in one transaction.
     * Each row replaces any stored row with the same id.
     */
    override fun addItems(vararg metadata: TvMediaMetadata) {
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, metadata)
        }
    }

    /**
     * Works like addItems for a single row: an existing id is overwritten.
     */
    override fun addItem(metadata: TvMediaMetadata) {
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, metadata)
        }
    }

    /**
     * Deletes by id only. If no row has that id, nothing is removed and no error is raised.
     */
    override fun removeItem(metadata: TvMediaMetadata) {
        performBlocking(database, false, true) { connection ->
            deleteAdapter.handle(connection, metadata)
        }
    }
}
