/*
 * Converts ScheduledRecordingUpdateBody to and from JSON. fromJson walks the object's keys by
 * their index in options, requires scheduledRecordId, and leaves fromUtc and toUtc null when they
 * are absent or null. Unknown keys are skipped. toJson writes the three keys in a fixed order.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal class ScheduledRecordingUpdateBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledRecordingUpdateBody>() {

    /**
     * The position of each name here is the index that selectName returns, so it must match the 0,
     * 1 and 2 branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordId",
        "fromUtc", "toUtc")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "from"
    )

    override fun fromJson(reader: JsonReader): ScheduledRecordingUpdateBody {
        reader.beginObject()
        var id: String? = null
        var from: String? = null
        var to: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null scheduledRecordId fails at once with unexpectedNull, naming
                // both the Kotlin and JSON names.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "scheduledRecordId", reader)
                1 -> from = stringAdapter.fromJson(reader)
                2 -> to = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing scheduledRecordId fails only after the whole object is read, so a key that
        // arrives late is still accepted.
        id = id ?: throw Util.missingProperty("id",
                "scheduledRecordId", reader)
        // Because from and to have no defaults, no mask or reflective constructor is needed; the
        // plain constructor always works.
        return (ScheduledRecordingUpdateBody(id = id, from = from, to = to))
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingUpdateBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduledRecordId")
        idAdapter.toJson(writer, value_.id)
        writer.name("fromUtc")
        stringAdapter.toJson(writer, value_.from)
        writer.name("toUtc")
        stringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(50)).append("GeneratedJsonAdapter(").append("ScheduledRecordingUpdateBody")
            .append(')').toString()
    }
}
