/*
 * Converts RecordingList.RecordingListInfo to and from a JSON object with "duration" and "count"
 * keys. Reading records in a bitmask which keys appeared. With both keys present it calls the
 * normal constructor. Otherwise it calls Kotlin's default-arguments constructor, found once by
 * reflection and cached, so that missing fields get their declared defaults.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.network.Duration

/**
 * [JsonAdapter] for [RecordingList.RecordingListInfo].
 */
class RecordingList_RecordingListInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordingList.RecordingListInfo>() {

    val options: JsonReader.Options = JsonReader.Options.of("duration", "count")

    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "duration",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count",
    )

    @Volatile
    private var constructor: Constructor<RecordingList.RecordingListInfo>? = null

    override fun fromJson(reader: JsonReader): RecordingList.RecordingListInfo? {
        // Starts at 0 only so the primitive int parameter has a value; when the key is absent, the
        // still-set mask bit makes the constructor apply its own default instead.
        var count: Int? = 0
        reader.beginObject()
        var duration: Duration? = null
        // All bits start set; bit 0 is cleared when "duration" is read and bit 1 when "count" is
        // read.
        var mask0 = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (index == 0) {
                duration = durationAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            } else if (index == 1) {
                // A JSON null for count is rejected here, because the constructor takes a
                // primitive int.
                count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "count",
                    reader
                )
                mask0 = mask0 and 2.inv()
            }
        }
        reader.endObject()
        // -4 has exactly bits 0 and 1 cleared, so both keys were seen; with only duration present
        // the mask is -2, bit 1 stays set and count takes its default.
        if (mask0 == -4) {
            return RecordingList.RecordingListInfo(duration, count!!)
        } else {
            val localConstructor = constructor
            val constructor: Constructor<RecordingList.RecordingListInfo> = localConstructor
                ?: RecordingList.RecordingListInfo::class.java.getDeclaredConstructor(Duration::class.java, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructor = it
                }
            val newInstance = constructor.newInstance(duration, count, mask0, null)
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: RecordingList.RecordingListInfo?) {
        val realValue =
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("duration")
        durationAdapter.toJson(writer, realValue.duration)
        writer.name("count")
        intAdapter.toJson(writer, realValue.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecordingList.RecordingListInfo)"
}
