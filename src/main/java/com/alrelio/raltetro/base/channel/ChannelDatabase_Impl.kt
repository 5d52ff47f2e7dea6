/*
 * Provides the concrete Room database behind ChannelDatabase. It gives Room an open delegate, an
 * invalidation tracker that watches the Channel table, no type converters for ChannelDao, and one
 * automatic migration from version 4 to 5. The DAO is created lazily on the first channelDao call
 * and reused after that.
 */
package com.alrelio.raltetro.base.channel

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.channel.db.AddAuthorityIdMigration
import app.channel.db.ChannelDao
import app.channel.db.ChannelDatabaseOpenDelegate
import kotlin.reflect.KClass
import app.onboarding.LazyInitializer

public class ChannelDatabase_Impl : ChannelDatabase() {
    @Suppress("UNCHECKED_CAST")
    private val daoLazy: Lazy<ChannelDao> = lazy(LazyInitializer(6, this)) as Lazy<ChannelDao>

    override fun createOpenDelegate(): RoomOpenDelegate {
        val _openDelegate: RoomOpenDelegate = ChannelDatabaseOpenDelegate(this)
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Both maps are empty, so the tracker observes only the Channel table itself, with no
        // shadow tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel")
    }

    public override fun clearAllTables() {
        // Clears only the Channel table, which is the one table named here.
        super.performClear(false, "Channel")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // ChannelDao is registered with an empty list, so Room needs no type converter supplied
        // for it.
        _typeConvertersMap.put(ChannelDao::class, emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        // Empty because the one automatic migration needs no spec class.
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        // Only 4 to 5 has a path; other version jumps fall back to the destructive rebuild set in
        // ChannelDatabase.
        _autoMigrations.add(AddAuthorityIdMigration(4, 5))
        return _autoMigrations
    }

    public override fun channelDao(): ChannelDao = daoLazy.value

    /**
     * Lets callers in this module start tracking on an open connection through the base class's
     * setup.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    private companion object {
        public const val VERSION: Int = 0
    }
}
