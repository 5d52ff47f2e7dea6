/*
 * Room data-access implementation for the Channel table. Each method hands a block to
 * performBlocking on the shared database: writes run inside a transaction and reads run outside
 * one. Inserts go through ChannelDaoAction, which passes the array to insertAdapter's INSERT OR
 * REPLACE statement. update reuses ChannelDeleteAdapter's binding on a DELETE-by-id statement, and
 * getAll hands its query to MultiFunction(1). Both adapters bind values by column positions that
 * are fixed by their own SQL text.
 */
package app.channel.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.bridge.MultiFunction
import com.alrelio.raltetro.base.data.model.Channel

class ChannelDaoImpl(private val database: RoomDatabase) : ChannelDao {

    /**
     * Public so that ChannelDaoAction kind 0 can reach it. Room prepares this adapter's
     * createQuery statement and calls bind for the entities it writes.
     */
    val insertAdapter: ChannelInsertAdapter = ChannelInsertAdapter()
    private val deleteAdapter: ChannelDeleteAdapter = ChannelDeleteAdapter()

    override fun insert(vararg channels: Channel?) {
        // The arguments are isReadOnly = false and inTransaction = true, so all channels passed in
        // one call are written in a single transaction. The vararg arrives as Array<Channel?>, and
        // ChannelDaoAction casts it back to that type.
        performBlocking(this.database, false, true, ChannelDaoAction(0, this, channels))
    }

    override fun update(vararg channels: Channel?) {
        // Same write-in-transaction mode as insert, so the whole loop commits or fails as one
        // unit.
        performBlocking(this.database, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("DELETE FROM `Channel` WHERE `id` = ?")
            // use closes the statement when the loop ends or throws.
            statement.use {
                for (entity in channels) {
                    // Null elements are skipped, so an empty or all-null array executes nothing.
                    if (entity != null) {
                        deleteAdapter.bind(statement, entity)
                        statement.step()
                        // reset returns the statement to its start so the next entity can bind
                        // index 1 and step it again.
                        statement.reset()
                        getTotalChangedRows(connection)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): List<Channel?> {
        // Read-only and outside a transaction. The block comes from MultiFunction(1), and the
        // result is cast to List<Channel?>: the List part is checked here, while element types are
        // unchecked.
        return performBlocking(this.database, true, false, MultiFunction(1) as (SQLiteConnection) -> Any?) as List<Channel?>
    }

    /**
     * Binds one Channel to the 27 placeholders of createQuery. Index n must stay the n-th name in
     * that column list, so adding a column means editing both, along with the schema in
     * ChannelDatabaseOpenDelegate.
     */
    class ChannelInsertAdapter : EntityInsertAdapter<Channel>() {
        public override fun bind(statement: SQLiteStatement, entity: Channel) {
            // id and authorityId are bound as text with no null check, matching their NOT NULL
            // columns.
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.authorityId)
            // lcn is widened to Long because bindLong is the integer binder used here.
            statement.bindLong(3, entity.lcn.toLong())
            // Nullable text properties are bound as SQL NULL when the property is null.
            if (entity.channelName == null) statement.bindNull(4) else statement.bindText(4, entity.channelName)
            if (entity.streamUrl == null) statement.bindNull(5) else statement.bindText(5, entity.streamUrl)
            if (entity.channelStreamFormat == null) statement.bindNull(6) else statement.bindText(
                6,
                entity.channelStreamFormat
            )
            // Booleans are stored as INTEGER 1 or 0; for example, channelIsRecordable = true binds
            // 1 at index 7.
            statement.bindLong(7, (if (entity.channelIsRecordable) 1 else 0).toLong())
            statement.bindLong(8, (if (entity.isSeekable) 1 else 0).toLong())
            statement.bindLong(9, (if (entity.channelHasCatchup) 1 else 0).toLong())
            statement.bindLong(10, (if (entity.channelHasStartover) 1 else 0).toLong())
            statement.bindLong(11, (if (entity.channelIsKeepable) 1 else 0).toLong())

            if (entity.epgId == null) statement.bindNull(12) else statement.bindText(12, entity.epgId)

            statement.bindLong(13, (if (entity.isAdult) 1 else 0).toLong())
            statement.bindLong(14, (if (entity.isHidden) 1 else 0).toLong())

            if (entity.template == null) statement.bindNull(15) else statement.bindText(15, entity.template)
            if (entity.drmType == null) statement.bindNull(16) else statement.bindText(16, entity.drmType)
            if (entity.laUrl == null) statement.bindNull(17) else statement.bindText(17, entity.laUrl)
            if (entity.customData == null) statement.bindNull(18) else statement.bindText(18, entity.customData)

            statement.bindLong(19, (if (entity.channelEntitlement) 1 else 0).toLong())

            if (entity.entitlementType == null) statement.bindNull(20) else statement.bindText(
                20,
                entity.entitlementType
            )
            if (entity.entitlementService == null) statement.bindNull(21) else statement.bindText(
                21,
                entity.entitlementService
            )
            if (entity.entitlementCustomData == null) statement.bindNull(22) else statement.bindText(
                22,
                entity.entitlementCustomData
            )
            if (entity.urlLifecycleType == null) statement.bindNull(23) else statement.bindText(
                23,
                entity.urlLifecycleType
            )
            if (entity.urlLifecycleHeartbeat == null) statement.bindNull(24) else statement.bindText(
                24,
                entity.urlLifecycleHeartbeat
            )

            statement.bindLong(25, (if (entity.isHbbtv) 1 else 0).toLong())
            statement.bindLong(26, (if (entity.isHbbtvFvc) 1 else 0).toLong())
            if (entity.hbbtvCertificateName == null) statement.bindNull(27) else statement.bindText(
                27,
                entity.hbbtvCertificateName
            )
        }

        override fun createQuery(): String {
            // OR REPLACE means a channel whose id already exists overwrites the old row instead of
            // failing on the primary key.
            return "INSERT OR REPLACE INTO `Channel` (`id`,`authorityId`,`lcn`,`channelName`,`streamUrl`,`channelStreamFormat`,`channelIsRecordable`,`isSeekable`,`channelHasCatchup`,`channelHasStartover`,`channelIsKeepable`,`epgId`,`isAdult`,`isHidden`,`template`,`drmType`,`laUrl`,`customData`,`channelEntitlement`,`entitlementType`,`entitlementService`,`entitlementCustomData`,`urlLifecycleType`,`urlLifecycleHeartbeat`,`isHbbtv`,`isHbbtvFvc`,`hbbtvCertificateName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    /**
     * Binds only the primary key, because id alone identifies a row.
     */
    class ChannelDeleteAdapter : EntityDeleteOrUpdateAdapter<Channel>() {
        public override fun bind(statement: SQLiteStatement, entity: Channel) {
            statement.bindText(1, entity.id)
        }

        override fun createQuery(): String {
            return "DELETE FROM `Channel` WHERE `id` = ?"
        }
    }
}
