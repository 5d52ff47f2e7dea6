/*
 * Concrete Room database over the TvMediaMetadata and TvMediaCollection tables. Room's base class
 * calls the overrides here to get the open delegate, the invalidation tracker, the migration lists
 * and the converter requirements. Each DAO is built on first access from a lazy holder.
 */
package com.alrelio.tv

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import app.resources5.ItemRepository
import app.resources5.TvMediaMetadataDao
import app.resources5.ItemStore
import app.resources5.TvMediaCollectionDao
import androidx.sqlite.SQLiteConnection
import app.resources5.TvMediaDatabaseOpenDelegate

class TvMediaDatabase_Impl : TvMediaDatabase() {

    companion object {

        const val VERSION = 0
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create one DAO. This
     * holder builds TvMediaMetadataDao, and mediaDaoHolder builds TvMediaCollectionDao.
     */
    private val collectionDaoHolder = lazy {
        TvMediaMetadataDao(this)
    }

    private val mediaDaoHolder = lazy {
        TvMediaCollectionDao(this)
    }

    protected override fun createOpenDelegate() = TvMediaDatabaseOpenDelegate(this)

    public override fun clearAllTables() {
        // Clears both tables with the foreign-key flag set to false. These table names must match
        // the ones given to the invalidation tracker.
        super.performClear(false, "TvMediaMetadata", "TvMediaCollection")
    }

    /**
     * The two empty maps give no shadow-table or view mappings, so only the two named tables are
     * tracked.
     */
    protected override fun createInvalidationTracker() =
        InvalidationTracker(
            this,
            LinkedHashMap(),
            LinkedHashMap(),
            "TvMediaMetadata",
            "TvMediaCollection"
        )

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    /**
     * Each DAO maps to an empty list, meaning neither requires any type converter class.
     */
    protected override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        return linkedMapOf(
            ItemRepository::class to listOf(),
            ItemStore::class to listOf()
        )
    }

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    override val collectionDao: ItemRepository
        get() = collectionDaoHolder.value

    override val mediaDao: ItemStore
        get() = mediaDaoHolder.value

    /**
     * Exposes the base class's tracker setup on a connection to code in the same module.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
