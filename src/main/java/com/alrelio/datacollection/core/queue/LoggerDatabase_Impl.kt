/*
 * Concrete Room database for the logger queue: it takes its open handling from
 * LoggerDatabaseOpenHelper, tracks changes to the single table datacollection_message, declares no
 * auto-migrations or auto-migration specs, and hands out one shared PendingQueue created lazily on
 * the first messageDao call.
 */
package com.alrelio.datacollection.core.queue

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import datacollection.queue.LoggerDatabaseOpenHelper
import datacollection.queue.PendingQueue
import datacollection.queue.MessageDao_Impl

internal class LoggerDatabase_Impl : LoggerDatabase() {
  /**
   * SYNCHRONIZED lazy makes concurrent first calls to messageDao still create exactly one
   * MessageDao_Impl.
   */
  private val _messageDao: Lazy<PendingQueue> =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MessageDao_Impl(this)
      }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = LoggerDatabaseOpenHelper(this)
    return _openDelegate
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // No shadow tables or views are registered, so invalidation notifications cover only
    // datacollection_message.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "datacollection_message")
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap[PendingQueue::class] = emptyList()
    return _typeConvertersMap
  }

  override fun messageDao(): PendingQueue = _messageDao.value

  override fun clearAllTables() {
    // Clears the same single table the invalidation tracker watches.
    super.performClear(false, "datacollection_message")
  }

  /**
   * Internal wrapper that lets code in this module run the inherited tracker initialization on a
   * given connection.
   */
  internal fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)
}
