/*
 * Room database with two DAOs and TvMediaConverters for column types, stored in the file
 * "tva-database.db". Both getInstance and direct calls to factory.getInstance go through the same
 * SingletonHolder-based Factory, which is given the builder lambda.
 */
package com.alrelio.tv

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.common.SingletonHolder
import app.resources5.ItemRepository
import app.resources5.ItemStore

@TypeConverters(TvMediaConverters::class)
abstract class TvMediaDatabase : RoomDatabase() {

    class Factory(creator: (Context) -> TvMediaDatabase) :
        SingletonHolder<TvMediaDatabase, Context>(creator)

    companion object {
        fun getInstance(context: Context): TvMediaDatabase = factory.getInstance(context)


        /**
         * The builder uses the application context, so the database never holds on to the Activity
         * or Service that asked for it.
         */
        val factory = Factory { context ->
            Room.databaseBuilder(
                context.applicationContext,
                TvMediaDatabase::class.java,
                "tva-database.db"
            ).build()
        }
    }

    abstract val mediaDao: ItemStore

    abstract val collectionDao: ItemRepository
}
