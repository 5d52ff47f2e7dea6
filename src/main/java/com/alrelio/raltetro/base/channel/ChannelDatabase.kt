/*
 * Declares a Room database, stored in channels.db, that exposes ChannelDao; the companion passes
 * SingletonHolder a lambda that builds it from a Context.
 */
package com.alrelio.raltetro.base.channel

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.channel.db.ChannelDao
import app.common.SingletonHolder

abstract class ChannelDatabase : RoomDatabase() {

    abstract fun channelDao(): ChannelDao

    /**
     * With destructive fallback, a schema version that has no migration path drops and recreates
     * the tables instead of failing to open.
     */
    companion object FACTORY : SingletonHolder<ChannelDatabase, Context>({ context ->
        Room
            .databaseBuilder(
                context,
                ChannelDatabase::class.java,
                "channels.db",
            )
            .fallbackToDestructiveMigration()
            .build()
    })
}
