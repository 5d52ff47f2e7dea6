/*
 * A function object whose behaviour is fixed by the kind given at construction, with no other
 * state. Each invoke casts its argument to the type that kind expects and returns a result of a
 * different type per branch: a String for kind 0, an ArrayList of Channel built from a database
 * query for kind 1, and an iterator for any other kind. The query branch resolves every column
 * index by name first, then walks the rows one at a time, and closes its statement in a finally
 * block so it is released even if reading fails.
 */
package app.bridge

import androidx.room.util.getColumnIndexOrThrow
import com.alrelio.raltetro.base.data.model.Channel
import kotlin.jvm.functions.Function1
import kotlin.sequences.Sequence
import androidx.sqlite.SQLiteConnection

/**
 * Dispatches on kind. 0 handles a Line, 1 reads channels from a SQLiteConnection, and any other value
 * treats the argument as Sequence. The argument must match the branch's cast; a wrong type or null
 * throws ClassCastException.
 */
class MultiFunction(private val kind: Int) : Function1<Any?, Any?> {
  /**
   * The declared return type is Any?, so callers must cast the result to String,
   * ArrayList<Channel> or Iterator according to the kind they built this instance with.
   */
  override fun invoke(line: Any?): Any? {
    return when (kind) {
      // The concatenation builds a new String, so a StringBuilder or other CharSequence comes back
      // as plain text: "abc" becomes "\t\tabc", and an empty input gives just the two tabs.
      0 -> {
        // A line of text, indented by two tabs.
        "\t\t" + (line as CharSequence)
      }
      1 -> {
        // Loads every channel row, ordered by lcn.
        val _connection = line as SQLiteConnection
        // The prepared statement owns native resources until closed, which is why everything that
        // reads from it sits inside the try whose finally closes it.
        val _stmt = _connection.prepare("SELECT * FROM channel ORDER BY lcn ASC")
        try {
          // Indices are looked up by column name before any row is read, so the mapping below does
          // not depend on the column order that SELECT * produces; a missing column throws here,
          // and the finally block still closes the statement.
          val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfAuthorityId = getColumnIndexOrThrow(_stmt, "authorityId")
          val _columnIndexOfLcn = getColumnIndexOrThrow(_stmt, "lcn")
          val _columnIndexOfChannelName = getColumnIndexOrThrow(_stmt, "channelName")
          val _columnIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "streamUrl")
          val _columnIndexOfChannelStreamFormat = getColumnIndexOrThrow(_stmt, "channelStreamFormat")
          val _columnIndexOfChannelIsRecordable = getColumnIndexOrThrow(_stmt, "channelIsRecordable")
          val _columnIndexOfIsSeekable = getColumnIndexOrThrow(_stmt, "isSeekable")
          val _columnIndexOfChannelHasCatchup = getColumnIndexOrThrow(_stmt, "channelHasCatchup")
          val _columnIndexOfChannelHasStartover = getColumnIndexOrThrow(_stmt, "channelHasStartover")
          val _columnIndexOfChannelIsKeepable = getColumnIndexOrThrow(_stmt, "channelIsKeepable")
          val _columnIndexOfEpgId = getColumnIndexOrThrow(_stmt, "epgId")
          val _columnIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "isAdult")
          val _columnIndexOfIsHidden = getColumnIndexOrThrow(_stmt, "isHidden")
          val _columnIndexOfTemplate = getColumnIndexOrThrow(_stmt, "template")
          val _columnIndexOfDrmType = getColumnIndexOrThrow(_stmt, "drmType")
          val _columnIndexOfLaUrl = getColumnIndexOrThrow(_stmt, "laUrl")
          val _columnIndexOfCustomData = getColumnIndexOrThrow(_stmt, "customData")
          val _columnIndexOfChannelEntitlement = getColumnIndexOrThrow(_stmt, "channelEntitlement")
          val _columnIndexOfEntitlementType = getColumnIndexOrThrow(_stmt, "entitlementType")
          val _columnIndexOfEntitlementService = getColumnIndexOrThrow(_stmt, "entitlementService")
          val _columnIndexOfEntitlementCustomData = getColumnIndexOrThrow(_stmt, "entitlementCustomData")
          val _columnIndexOfUrlLifecycleType = getColumnIndexOrThrow(_stmt, "urlLifecycleType")
          val _columnIndexOfUrlLifecycleHeartbeat =
              getColumnIndexOrThrow(_stmt, "urlLifecycleHeartbeat")
          val _columnIndexOfIsHbbtv = getColumnIndexOrThrow(_stmt, "isHbbtv")
          val _columnIndexOfIsHbbtvFvc = getColumnIndexOrThrow(_stmt, "isHbbtvFvc")
          val _columnIndexOfHbbtvCertificateName = getColumnIndexOrThrow(_stmt, "hbbtvCertificateName")
          // With no rows the loop never runs and an empty list is returned, never null.
          val _result = ArrayList<Channel>()
          // step moves to the next row and returns false once the rows run out, which ends the
          // loop.
          while (_stmt.step()) {
            val _item: Channel
            val _tmpId: String
            // id and authorityId are read without an isNull check and go into non-null Strings,
            // unlike the optional text columns below.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpAuthorityId: String
            _tmpAuthorityId = _stmt.getText(_columnIndexOfAuthorityId)
            val _tmpLcn: Int
            // lcn comes back as a Long and is narrowed with toInt, which keeps the low 32 bits, so
            // a stored 42 becomes 42.
            _tmpLcn = _stmt.getLong(_columnIndexOfLcn).toInt()
            // Each optional text column is checked with isNull first so a SQL NULL becomes a
            // Kotlin null rather than being read as text; the same pattern repeats for every
            // String? field below.
            val _tmpChannelName: String?
            if (_stmt.isNull(_columnIndexOfChannelName)) {
              _tmpChannelName = null
            } else {
              _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
            }
            val _tmpStreamUrl: String?
            if (_stmt.isNull(_columnIndexOfStreamUrl)) {
              _tmpStreamUrl = null
            } else {
              _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
            }
            val _tmpChannelStreamFormat: String?
            if (_stmt.isNull(_columnIndexOfChannelStreamFormat)) {
              _tmpChannelStreamFormat = null
            } else {
              _tmpChannelStreamFormat = _stmt.getText(_columnIndexOfChannelStreamFormat)
            }
            val _tmpChannelIsRecordable: Boolean
            val _tmp: Int
            // Booleans are stored as integers and any nonzero value counts as true, so 1 gives
            // true, 0 gives false, and 2 would also give true; every Boolean field below uses this
            // rule.
            _tmp = _stmt.getLong(_columnIndexOfChannelIsRecordable).toInt()
            _tmpChannelIsRecordable = _tmp != 0
            val _tmpIsSeekable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsSeekable).toInt()
            _tmpIsSeekable = _tmp_1 != 0
            val _tmpChannelHasCatchup: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfChannelHasCatchup).toInt()
            _tmpChannelHasCatchup = _tmp_2 != 0
            val _tmpChannelHasStartover: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfChannelHasStartover).toInt()
            _tmpChannelHasStartover = _tmp_3 != 0
            val _tmpChannelIsKeepable: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfChannelIsKeepable).toInt()
            _tmpChannelIsKeepable = _tmp_4 != 0
            val _tmpEpgId: String?
            if (_stmt.isNull(_columnIndexOfEpgId)) {
              _tmpEpgId = null
            } else {
              _tmpEpgId = _stmt.getText(_columnIndexOfEpgId)
            }
            val _tmpIsAdult: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfIsAdult).toInt()
            _tmpIsAdult = _tmp_5 != 0
            val _tmpIsHidden: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
            _tmpIsHidden = _tmp_6 != 0
            val _tmpTemplate: String?
            if (_stmt.isNull(_columnIndexOfTemplate)) {
              _tmpTemplate = null
            } else {
              _tmpTemplate = _stmt.getText(_columnIndexOfTemplate)
            }
            val _tmpDrmType: String?
            if (_stmt.isNull(_columnIndexOfDrmType)) {
              _tmpDrmType = null
            } else {
              _tmpDrmType = _stmt.getText(_columnIndexOfDrmType)
            }
            val _tmpLaUrl: String?
            if (_stmt.isNull(_columnIndexOfLaUrl)) {
              _tmpLaUrl = null
            } else {
              _tmpLaUrl = _stmt.getText(_columnIndexOfLaUrl)
            }
            val _tmpCustomData: String?
            if (_stmt.isNull(_columnIndexOfCustomData)) {
              _tmpCustomData = null
            } else {
              _tmpCustomData = _stmt.getText(_columnIndexOfCustomData)
            }
            // The entitlement flag is a Boolean read with the same nonzero rule, while the
            // entitlement details that follow are nullable text.
            val _tmpChannelEntitlement: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfChannelEntitlement).toInt()
            _tmpChannelEntitlement = _tmp_7 != 0
            val _tmpEntitlementType: String?
            if (_stmt.isNull(_columnIndexOfEntitlementType)) {
              _tmpEntitlementType = null
            } else {
              _tmpEntitlementType = _stmt.getText(_columnIndexOfEntitlementType)
            }
            val _tmpEntitlementService: String?
            if (_stmt.isNull(_columnIndexOfEntitlementService)) {
              _tmpEntitlementService = null
            } else {
              _tmpEntitlementService = _stmt.getText(_columnIndexOfEntitlementService)
            }
            val _tmpEntitlementCustomData: String?
            if (_stmt.isNull(_columnIndexOfEntitlementCustomData)) {
              _tmpEntitlementCustomData = null
            } else {
              _tmpEntitlementCustomData = _stmt.getText(_columnIndexOfEntitlementCustomData)
            }
            val _tmpUrlLifecycleType: String?
            if (_stmt.isNull(_columnIndexOfUrlLifecycleType)) {
              _tmpUrlLifecycleType = null
            } else {
              _tmpUrlLifecycleType = _stmt.getText(_columnIndexOfUrlLifecycleType)
            }
            val _tmpUrlLifecycleHeartbeat: String?
            if (_stmt.isNull(_columnIndexOfUrlLifecycleHeartbeat)) {
              _tmpUrlLifecycleHeartbeat = null
            } else {
              _tmpUrlLifecycleHeartbeat = _stmt.getText(_columnIndexOfUrlLifecycleHeartbeat)
            }
            val _tmpIsHbbtv: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfIsHbbtv).toInt()
            _tmpIsHbbtv = _tmp_8 != 0
            val _tmpIsHbbtvFvc: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfIsHbbtvFvc).toInt()
            _tmpIsHbbtvFvc = _tmp_9 != 0
            val _tmpHbbtvCertificateName: String?
            if (_stmt.isNull(_columnIndexOfHbbtvCertificateName)) {
              _tmpHbbtvCertificateName = null
            } else {
              _tmpHbbtvCertificateName = _stmt.getText(_columnIndexOfHbbtvCertificateName)
            }
            // Arguments are positional and many share a type (String? or Boolean), so their order
            // must match Channel's constructor exactly; a swap of two same-typed values would
            // still compile but fill the wrong fields.
            _item = Channel(_tmpId,_tmpAuthorityId,_tmpLcn,_tmpChannelName,_tmpStreamUrl,_tmpChannelStreamFormat,_tmpChannelIsRecordable,_tmpIsSeekable,_tmpChannelHasCatchup,_tmpChannelHasStartover,_tmpChannelIsKeepable,_tmpEpgId,_tmpIsAdult,_tmpIsHidden,_tmpTemplate,_tmpDrmType,_tmpLaUrl,_tmpCustomData,_tmpChannelEntitlement,_tmpEntitlementType,_tmpEntitlementService,_tmpEntitlementCustomData,_tmpUrlLifecycleType,_tmpUrlLifecycleHeartbeat,_tmpIsHbbtv,_tmpIsHbbtvFvc,_tmpHbbtvCertificateName)
            _result.add(_item)
          }
          // The list is the value of the try expression; it is returned after the finally block
          // has closed the statement.
          _result
        } finally {
          _stmt.close()
        }
      }
      else -> {
        // This branch covers every kind other than 0 and 1, including negative values; it only
        // creates the iterator and consumes no elements.
        val arg = line as Sequence<*>
        arg.iterator()
      }
    }
  }
}
