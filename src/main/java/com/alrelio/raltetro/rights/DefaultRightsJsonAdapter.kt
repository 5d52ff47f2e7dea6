/*
 * Converts DefaultRights to and from a JSON object with the keys playback, record, wishList and
 * tellaVan, ignoring any other key. fromJson matches names against the options table. It reads the
 * playback map through a map adapter and the three lists through one shared list adapter, and
 * records which keys appeared in a bit mask. The mask then picks between the primary constructor
 * and a cached synthetic constructor that fills in defaults for missing keys. toJson writes the
 * same four keys in table order.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultRightsJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultRights>() {

    /**
     * The position of each name here is the index selectName returns in fromJson. It ties each key
     * to its branch and its mask bit, so reordering names means changing both.
     */
    private val options = JsonReader.Options.of("playback", "record", "wishList", "tellaVan")

    private val nullableListOfStringNullableListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "playback")

    /**
     * One list adapter serves record, wishList and tellaVan, since all three share the same type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "record")

    @Volatile
    private var constructorRef: Constructor<DefaultRights>? = null

    override fun fromJson(reader: JsonReader): DefaultRights {
        var playback: Map<String, List<String>>? = null
        var record: List<String>? = null
        var wishList: List<String>? = null
        var tellaVan: List<String>? = null

        // Bits 0 to 3 stand for playback, record, wishList and tellaVan. Each bit is cleared
        // when its key appears, null value or not.
        var mask: Int = 0.inv();
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { playback = nullableListOfStringNullableListOfStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { record = nullableListOfStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { wishList = nullableListOfStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { tellaVan = nullableListOfStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Absent properties go through the synthetic constructor so their defaults apply
        return when {
            // -16 is -1 with bits 0 to 3 cleared, so all four keys were present and the primary
            // constructor takes the parsed values directly.
            mask == -16 -> DefaultRights(playback, record, wishList, tellaVan)
            // For example, JSON with only "record" clears bit 1 and leaves mask at -3. Bits 0, 2
            // and 3 stay set, so the synthetic constructor applies the defaults for playback,
            // wishList and tellaVan.
            constructorRef == null -> { constructorRef = DefaultRights::class.java.getDeclaredConstructor(Map::class.java, List::class.java, List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef!!.newInstance(playback, record, wishList, tellaVan, mask, null)
            } else -> { constructorRef!!.newInstance(playback, record, wishList, tellaVan, mask, null) }
        }
    }

    /**
     * Writes all four names in the order of the options table. How a null value then appears is
     * left to the writer and the adapters.
     */
    override fun toJson(writer: JsonWriter, value: DefaultRights?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("playback"); nullableListOfStringNullableListOfStringAdapter.toJson(writer, value.playback)
        writer.name("record"); nullableListOfStringAdapter.toJson(writer, value.record)
        writer.name("wishList"); nullableListOfStringAdapter.toJson(writer, value.wishList)
        writer.name("tellaVan"); nullableListOfStringAdapter.toJson(writer, value.tellaVan)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DefaultRights").append(')')
    }
}
