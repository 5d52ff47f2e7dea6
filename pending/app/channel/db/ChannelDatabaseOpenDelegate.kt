package app.channel.db

import com.alrelio.raltetro.base.channel.ChannelDatabase_Impl

/**
 * The first hash must equal the identity_hash written in a(); the schema version here is 5.
 */
class ChannelDatabaseOpenDelegate(private val database: ChannelDatabase_Impl) : l5.x_2(
    5,
    "14c81ae32b7636d48e9f7ee1a5154b1b",
    "63a0da2bc1e08febbccb5bd488aa9f40"
) {

    public override fun a(connection: x5.a_2) {
        // Used when the file is created fresh; the column list must match both the insert adapter
        // and the map in g().
        lh.b_2.e(
            connection,
            "CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `authorityId` TEXT NOT NULL DEFAULT 'alrelio', `lcn` INTEGER NOT NULL, `channelName` TEXT, `streamUrl` TEXT, `channelStreamFormat` TEXT, `channelIsRecordable` INTEGER NOT NULL, `isSeekable` INTEGER NOT NULL, `channelHasCatchup` INTEGER NOT NULL, `channelHasStartover` INTEGER NOT NULL, `channelIsKeepable` INTEGER NOT NULL, `epgId` TEXT, `isAdult` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `template` TEXT, `drmType` TEXT, `laUrl` TEXT, `customData` TEXT, `channelEntitlement` INTEGER NOT NULL, `entitlementType` TEXT, `entitlementService` TEXT, `entitlementCustomData` TEXT, `urlLifecycleType` TEXT, `urlLifecycleHeartbeat` TEXT, `isHbbtv` INTEGER NOT NULL, `isHbbtvFvc` INTEGER NOT NULL, `hbbtvCertificateName` TEXT, PRIMARY KEY(`id`))"
        )
        lh.b_2.e(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Fixed row id 42 with OR REPLACE keeps exactly one identity row, however often this runs.
        lh.b_2.e(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14c81ae32b7636d48e9f7ee1a5154b1b')"
        )
    }

    public override fun b(connection: x5.a_2) {
        // Drops all stored channels; they are rebuilt only by later inserts.
        lh.b_2.e(connection, "DROP TABLE IF EXISTS `Channel`")
    }

    public override fun c(connection: x5.a_2) {
    }

    public override fun d(connection: x5.a_2) {
        database.s(connection)
    }

    public override fun e(connection: x5.a_2) {
    }

    public override fun f(connection: x5.a_2) {
        a1.d_2.k(connection)
    }

    public override fun g(connection: x5.a_2): l5.x_2.a_2 {
        // LinkedHashMap keeps insertion order, so the mismatch message lists the columns in
        // declaration order.
        val _columnsChannel: MutableMap<String, r5.j_2.a_2> = LinkedHashMap<String, r5.j_2.a_2>()
        // Only id carries primary key position 1; every other column uses 0.
        _columnsChannel.put("id", r5.j_2.a_2(1, "id", "TEXT", null, true, 1))
        _columnsChannel.put(
            "authorityId",
            r5.j_2.a_2(0, "authorityId", "TEXT", "'alrelio'", true, 1)
        )
        _columnsChannel.put("lcn", r5.j_2.a_2(0, "lcn", "INTEGER", null, true, 1))
        _columnsChannel.put("channelName", r5.j_2.a_2(0, "channelName", "TEXT", null, false, 1))
        _columnsChannel.put("streamUrl", r5.j_2.a_2(0, "streamUrl", "TEXT", null, false, 1))
        _columnsChannel.put(
            "channelStreamFormat",
            r5.j_2.a_2(0, "channelStreamFormat", "TEXT", null, false, 1)
        )
        _columnsChannel.put(
            "channelIsRecordable",
            r5.j_2.a_2(0, "channelIsRecordable", "INTEGER", null, true, 1)
        )
        _columnsChannel.put("isSeekable", r5.j_2.a_2(0, "isSeekable", "INTEGER", null, true, 1))
        _columnsChannel.put(
            "channelHasCatchup",
            r5.j_2.a_2(0, "channelHasCatchup", "INTEGER", null, true, 1)
        )
        _columnsChannel.put(
            "channelHasStartover",
            r5.j_2.a_2(0, "channelHasStartover", "INTEGER", null, true, 1)
        )
        _columnsChannel.put(
            "channelIsKeepable",
            r5.j_2.a_2(0, "channelIsKeepable", "INTEGER", null, true, 1)
        )
        _columnsChannel.put("epgId", r5.j_2.a_2(0, "epgId", "TEXT", null, false, 1))
        _columnsChannel.put("isAdult", r5.j_2.a_2(0, "isAdult", "INTEGER", null, true, 1))
        _columnsChannel.put("isHidden", r5.j_2.a_2(0, "isHidden", "INTEGER", null, true, 1))
        _columnsChannel.put("template", r5.j_2.a_2(0, "template", "TEXT", null, false, 1))
        _columnsChannel.put("drmType", r5.j_2.a_2(0, "drmType", "TEXT", null, false, 1))
        _columnsChannel.put("laUrl", r5.j_2.a_2(0, "laUrl", "TEXT", null, false, 1))
        _columnsChannel.put("customData", r5.j_2.a_2(0, "customData", "TEXT", null, false, 1))
        _columnsChannel.put(
            "channelEntitlement",
            r5.j_2.a_2(0, "channelEntitlement", "INTEGER", null, true, 1)
        )
        _columnsChannel.put("entitlementType", r5.j_2.a_2(0, "entitlementType", "TEXT", null, false, 1))
        _columnsChannel.put(
            "entitlementService",
            r5.j_2.a_2(0, "entitlementService", "TEXT", null, false, 1)
        )
        _columnsChannel.put(
            "entitlementCustomData",
            r5.j_2.a_2(0, "entitlementCustomData", "TEXT", null, false, 1)
        )
        _columnsChannel.put("urlLifecycleType", r5.j_2.a_2(0, "urlLifecycleType", "TEXT", null, false, 1))
        _columnsChannel.put(
            "urlLifecycleHeartbeat",
            r5.j_2.a_2(0, "urlLifecycleHeartbeat", "TEXT", null, false, 1)
        )
        _columnsChannel.put("isHbbtv", r5.j_2.a_2(0, "isHbbtv", "INTEGER", null, true, 1))
        _columnsChannel.put("isHbbtvFvc", r5.j_2.a_2(0, "isHbbtvFvc", "INTEGER", null, true, 1))
        _columnsChannel.put(
            "hbbtvCertificateName",
            r5.j_2.a_2(0, "hbbtvCertificateName", "TEXT", null, false, 1)
        )
        // No foreign keys or indices are expected; any on the live table make the comparison fail.
        val _infoChannel = r5.j_2("Channel", _columnsChannel, LinkedHashSet(), LinkedHashSet())
        val _existingChannel = r5.j_2.b_2.a(connection, "Channel")
        // On a mismatch the result is false, and the message carries both expected and found
        // schemas for diagnosis.
        if (_infoChannel != _existingChannel) {
            return l5.x_2.a_2(
                false,
                "Channel(com.alrelio.raltetro.base.data.model.Channel).\n Expected:\n$_infoChannel\n Found:\n$_existingChannel"
            )
        }
        return l5.x_2.a_2(true, null)
    }
}
