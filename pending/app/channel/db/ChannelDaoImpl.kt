package app.channel.db

import app.bridge.MultiFunction
import com.alrelio.raltetro.base.data.model.Channel

class ChannelDaoImpl(private val database: l5.s_2) : ChannelDao {

    val insertAdapter: ChannelInsertAdapter = ChannelInsertAdapter()
    private val deleteAdapter: ChannelDeleteAdapter = ChannelDeleteAdapter()

    override fun update(vararg channels: Channel?) {
        // The channels array is handed over as-is, so null entries reach the insert adapter.
        a1.d_2.r(this.database, false, true, ChannelDaoAction(0, this, channels))
    }

    override fun insert(vararg channels: Channel?) {
        a1.d_2.r(this.database, false, true) { connection: x5.a_2 ->
            val statement = connection.Q0("DELETE FROM `Channel` WHERE `id` = ?")
            // use closes the statement even if a bind or step throws partway through the loop.
            statement.use {
                for (entity in channels) {
                    // Null entries are skipped rather than failing the whole batch.
                    if (entity != null) {
                        deleteAdapter.H(statement, entity)
                        statement.M0()
                        // The statement is reused for every row, so bindings from the previous row
                        // must be reset before the next bind.
                        statement.reset()
                        a3.a_2.m(connection)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): List<Channel?> {
        // Passes the opposite flag pair to the writes; the result is cast unchecked, so
        // MultiFunction(1) must yield a list of channels.
        return a1.d_2.r(this.database, true, false, MultiFunction(1)) as List<Channel?>
    }

    /**
     * Bind indexes 1 to 27 must follow the column order in F(); adding or moving a column means
     * renumbering both together.
     */
    class ChannelInsertAdapter : kb.f_2<Channel>() {
        override fun C(statement: x5.c_2, entity: Channel) {
            statement.v(1, entity.id)
            statement.v(2, entity.authorityId)
            statement.f(3, entity.lcn.toLong())
            // Nullable fields bind SQL NULL through i rather than an empty string.
            if (entity.channelName == null) statement.i(4) else statement.v(4, entity.channelName)
            if (entity.streamUrl == null) statement.i(5) else statement.v(5, entity.streamUrl)
            if (entity.channelStreamFormat == null) statement.i(6) else statement.v(
                6,
                entity.channelStreamFormat
            )
            // Booleans are stored as 0 or 1; for example, a recordable channel binds 1L at index
            // 7.
            statement.f(7, (if (entity.channelIsRecordable) 1 else 0).toLong())
            statement.f(8, (if (entity.isSeekable) 1 else 0).toLong())
            statement.f(9, (if (entity.channelHasCatchup) 1 else 0).toLong())
            statement.f(10, (if (entity.channelHasStartover) 1 else 0).toLong())
            statement.f(11, (if (entity.channelIsKeepable) 1 else 0).toLong())

            if (entity.epgId == null) statement.i(12) else statement.v(12, entity.epgId)

            statement.f(13, (if (entity.isAdult) 1 else 0).toLong())
            statement.f(14, (if (entity.isHidden) 1 else 0).toLong())

            if (entity.template == null) statement.i(15) else statement.v(15, entity.template)
            if (entity.drmType == null) statement.i(16) else statement.v(16, entity.drmType)
            if (entity.laUrl == null) statement.i(17) else statement.v(17, entity.laUrl)
            if (entity.customData == null) statement.i(18) else statement.v(18, entity.customData)

            statement.f(19, (if (entity.channelEntitlement) 1 else 0).toLong())

            if (entity.entitlementType == null) statement.i(20) else statement.v(
                20,
                entity.entitlementType
            )
            if (entity.entitlementService == null) statement.i(21) else statement.v(
                21,
                entity.entitlementService
            )
            if (entity.entitlementCustomData == null) statement.i(22) else statement.v(
                22,
                entity.entitlementCustomData
            )
            if (entity.urlLifecycleType == null) statement.i(23) else statement.v(
                23,
                entity.urlLifecycleType
            )
            if (entity.urlLifecycleHeartbeat == null) statement.i(24) else statement.v(
                24,
                entity.urlLifecycleHeartbeat
            )

            statement.f(25, (if (entity.isHbbtv) 1 else 0).toLong())
            statement.f(26, (if (entity.isHbbtvFvc) 1 else 0).toLong())
            if (entity.hbbtvCertificateName == null) statement.i(27) else statement.v(
                27,
                entity.hbbtvCertificateName
            )
        }

        override fun F(): String {
            // OR REPLACE makes a row whose id already exists replace the old row instead of
            // failing on the primary key.
            return "INSERT OR REPLACE INTO `Channel` (`id`,`authorityId`,`lcn`,`channelName`,`streamUrl`,`channelStreamFormat`,`channelIsRecordable`,`isSeekable`,`channelHasCatchup`,`channelHasStartover`,`channelIsKeepable`,`epgId`,`isAdult`,`isHidden`,`template`,`drmType`,`laUrl`,`customData`,`channelEntitlement`,`entitlementType`,`entitlementService`,`entitlementCustomData`,`urlLifecycleType`,`urlLifecycleHeartbeat`,`isHbbtv`,`isHbbtvFvc`,`hbbtvCertificateName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }

    class ChannelDeleteAdapter : cf.d_2<Channel>() {
        override fun H(statement: x5.c_2, entity: Channel) {
            // Only the primary key is bound, matching the single placeholder in I().
            statement.v(1, entity.id)
        }

        override fun I(): String {
            return "DELETE FROM `Channel` WHERE `id` = ?"
        }
    }
}
