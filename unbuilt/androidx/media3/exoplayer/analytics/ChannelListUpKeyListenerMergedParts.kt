/*
 * What the shrinker merged into ChannelListUpKeyListener from library classes (media3's analytics listener events, the
 * data-transport event store's metadata query). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it stays out of the build while ChannelListUpKeyListener builds without it.
 */
package androidx.media3.exoplayer.analytics

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.KeyEvent
import androidx.leanback.widget.VerticalGridView
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import channellist.ChannelListAdapter
import java.util.HashMap
import java.util.HashSet
import za.k_2

/**
 * Each method reads b and c as different types: invoke treats them as an event time plus
 * DecoderCounters or MediaMetadata, and apply treats them as an event store plus a query key. A
 * mismatched pairing fails at the cast when the method runs.
 */
class ChannelListUpKeyListenerMergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<AnalyticsListener>,
    k_2.a_2<SQLiteDatabase, Any> {

    /** Loads events for the context, topping up from the other priorities, and attaches their metadata. */
    override fun apply(o: SQLiteDatabase): Any {
        val eventStore = b as k_2
        val eventStamp = c as sa.j_2
        val sQLiteDatabase = o
        val filter = eventStore.d
        // The first query uses the key's own priority and is capped at filter.c() rows. The loop
        // below only adds rows while there is room left under that cap.
        val list = eventStore.G(sQLiteDatabase, eventStamp, filter.c())
        for (priority in pa.e_2.values()) {
            if (priority != eventStamp.c) {
                // Example: with a cap of 10 and 7 rows already loaded, the next priority may add
                // at most 3 rows. Once the list reaches the cap, the loop breaks before any
                // further query.
                val needed = filter.c() - list.size
                if (needed <= 0) {
                    break
                }
                // This queries with eventStamp.e(priority) in place of the original key, asking
                // for exactly the number of rows still missing.
                list.addAll(eventStore.G(sQLiteDatabase, eventStamp.e(priority), needed))
            }
        }

        val metadata: MutableMap<Long, MutableSet<k_2.b_2>> = HashMap()
        // The clause is built from the loaded event ids, so ids 4, 9 and 12 give "event_id IN
        // (4,9,12)". The ids are written into the string as numbers, not bound as arguments.
        val where: StringBuilder = StringBuilder("event_id IN (")
        var i = 0

        while (i < list.size) {
            where.append((list[i] as za.g_2).b())
            // This puts a comma between ids but never after the last one.
            if (i < list.size - 1) {
                where.append(',')
            }
            i++
        }
        where.append(')')

        val cursor: Cursor = sQLiteDatabase.query(
            "event_metadata", arrayOf("event_id", "name", "value"),
            where.toString(), null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Rows are grouped by event id, and the first row seen for an id creates its set.
                var set = metadata[id]
                if (set == null) {
                    set = HashSet()
                    metadata[id] = set
                }
                set.add(
                    k_2.b_2(
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close()
        }

        // A list iterator lets each event be replaced in place with iter.set, so the list keeps
        // its order and size.
        val iter = list.listIterator()
        while (iter.hasNext()) {
            val event = iter.next() as za.g_2
            // Events with no metadata rows stay exactly as loaded.
            if (!metadata.containsKey(event.b())) {
                continue
            }
            val metadataBuilder = event.a().m()
            for (msgType in metadata.getValue(event.b())) {
                metadataBuilder.a(msgType.a, msgType.b)
            }

            // The replacement is built from the event's b() and c() values, plus the builder after
            // every name/value pair for that id has been added to it.
            iter.set(
                za.b_2(
                    event.b(),
                    event.c(),
                    metadataBuilder.b()
                )
            )
        }
        return list
    }

    override fun invoke(listener: AnalyticsListener) {
        when (a) {
            // Kind 0 passes c as DecoderCounters. Every other value of a takes the MediaMetadata
            // branch.
            0 -> DefaultAnalyticsCollector.K(
                b as AnalyticsListener.EventTime,
                c as DecoderCounters,
                listener
            )

            else -> DefaultAnalyticsCollector.n(
                b as AnalyticsListener.EventTime,
                c as MediaMetadata,
                listener
            )
        }
    }
}
