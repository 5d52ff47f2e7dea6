/*
 * Room database type whose only declared DAO is the PendingQueue returned by messageDao.
 */
package com.alrelio.datacollection.core.queue

import androidx.room.RoomDatabase
import datacollection.queue.PendingQueue

abstract class LoggerDatabase : RoomDatabase() {
    abstract fun messageDao(): PendingQueue
}
