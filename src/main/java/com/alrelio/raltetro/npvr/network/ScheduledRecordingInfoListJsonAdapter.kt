/*
 * Converts ScheduledRecordingInfoList to and from JSON, handing the "scheduledRecordings" array to
 * a list adapter from the Moshi instance. fromJson uses a one-bit mask to track whether that key
 * appeared and chooses the constructor from it. toJson writes the single key back.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ScheduledRecordingInfoListJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScheduledRecordingInfoList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordings")

    private val scheduledRecordingsAdapter: JsonAdapter<List<ScheduledRecordingInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ScheduledRecordingInfo::class.java), emptySet(), "scheduledRecordings")

    @Volatile
    private var cachedConstructor: Constructor<ScheduledRecordingInfoList>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ScheduledRecordingInfoList").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledRecordingInfoList {
        var scheduledRecordings: List<ScheduledRecordingInfo>? = null
        // All bits set means the key was not seen. Reading the key sets the mask to 0xfffffffe,
        // which is -2 with bit 0 cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scheduledRecordings = scheduledRecordingsAdapter.fromJson(reader)
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Other keys are skipped along with their values. A repeated
                    // scheduledRecordings key overwrites the earlier list.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was seen, even as JSON null, the primary constructor is called with the
        // parsed value.
        if (mask == 0xfffffffe.toInt()) {
            return ScheduledRecordingInfoList(scheduledRecordings = scheduledRecordings)
        } else {
            // If the key is absent, the mask is still -1. Bit 0 then tells the defaults
            // constructor, which is looked up once by reflection and cached, to give
            // scheduledRecordings its null default.
            val localConstructor: Constructor<ScheduledRecordingInfoList> =
                    this.cachedConstructor ?: ScheduledRecordingInfoList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                    scheduledRecordings,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingInfoList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduledRecordings")
        scheduledRecordingsAdapter.toJson(writer, value_.scheduledRecordings)
        writer.endObject()
    }
}
