/*
 * Converts ScheduledRecordingInfo to and from JSON with Moshi. fromJson passes each known key's
 * value to a delegate adapter taken from the Moshi instance and notes in a bit mask which keys
 * appeared. The mask then selects either the plain constructor or a reflective defaults
 * constructor kept in cachedConstructor.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ScheduledRecordingInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScheduledRecordingInfo>() {
    /**
     * selectName returns positions in this list, so the when branches and the mask bits follow it:
     * id is 0, description is 1 and records is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description",
            "records")

    private val idAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val descriptionAdapter: JsonAdapter<ScheduledRecordingInfo.Description?> =
            moshi.adapter(ScheduledRecordingInfo.Description::class.java, emptySet(), "description")

    private val recordingsAdapter: JsonAdapter<List<Recording>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Recording::class.java),
                    emptySet(), "recordings")

    @Volatile
    private var cachedConstructor: Constructor<ScheduledRecordingInfo>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ScheduledRecordingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledRecordingInfo {
        var id: String? = null
        var description: ScheduledRecordingInfo.Description? = null
        var recordings: List<Recording>? = null
        // Starts with all bits set, and each key read clears its bit, so a bit left set marks a
        // property to default. A key given as JSON null still clears its bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    description = descriptionAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    recordings = recordingsAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                -1 -> {
                    // Unknown keys are skipped along with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, which means all three keys appeared.
        if (mask == -8) {
            return ScheduledRecordingInfo(
                    id = id,
                    description = description,
                    recordings = recordings)
        } else {
            // Passes the values, the mask and a null marker. For example, if only id is present
            // the mask is -2, so description and recordings take their null defaults. The
            // constructor is found once by reflection and then reused.
            val localConstructor: Constructor<ScheduledRecordingInfo> =
                    this.cachedConstructor ?: ScheduledRecordingInfo::class.java.getDeclaredConstructor(String::class.java, ScheduledRecordingInfo.Description::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                    id,
                    description,
                    recordings,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        // Uses the same "records" key that fromJson reads.
        writer.name("records")
        recordingsAdapter.toJson(writer, value_.recordings)
        writer.endObject()
    }
}
