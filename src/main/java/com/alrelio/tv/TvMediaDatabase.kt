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
         * The application context is used so that the database never holds on to an Activity.
         */
        val factory = Factory { context ->
            Room.databaseBuilder(
                context.applicationContext,
                TvMediaDatabase::class.java,
                "tva-database.db"
            ).addCallback(
                object : RoomDatabase.Callback() {
                    // Room calls onCreate only when the database file is first created, so the
                    // triggers are installed just once.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // A read-only database cannot take triggers, so it is opened without them.
                        if (db.isReadOnly)
                            return
                        // Each update to TvMediaMetadata is copied into the TvMediaCollection rows
                        // whose key equals the old findKey. The DAOs never have to write both
                        // tables.
                        db.execSQL("""
                            CREATE TRIGGER [UPDATE_TV_MEDIA_COLLECTION] AFTER UPDATE ON TvMediaMetadata
                            BEGIN
                                UPDATE TvMediaCollection SET
                                    position = new.position,
                                    progress = new.progress,
                                    watched = new.watched,
                                    purchaseUrl = new.purchaseUrls,
                                    trailer = new.trailer,
                                    categories = new.categories,
                                    thumbnail = new.thumbnail,
                                    genre = new.genre,
                                    parentalRating = new.parentalRating
                                WHERE key = old.findKey;
                            END
                        """.trimIndent())
                        // Deleting a metadata row also deletes its collection rows, matched on the
                        // old findKey.
                        db.execSQL("""
                            CREATE TRIGGER [DELETE_TV_MEDIA_COLLECTION] AFTER DELETE ON TvMediaMetadata
                            BEGIN
                                DELETE FROM TvMediaCollection WHERE key = old.findKey;
                            END
                        """.trimIndent())
                    }
                }
            ).build()
        }
    }

    abstract val mediaDao: ItemStore

    abstract val collectionDao: ItemRepository
}
