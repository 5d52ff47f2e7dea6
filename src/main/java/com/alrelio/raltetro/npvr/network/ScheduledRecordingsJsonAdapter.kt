/*
 * Converts ScheduledRecordings to and from JSON, an object with one "scheduledRecordings" array.
 * Each array element is handled by whatever adapter Moshi supplies for ScheduledRecording.
 * fromJson uses the same mask scheme as ScheduledRecordingJsonAdapter. A present key, even when
 * null, goes through the normal constructor. An absent key goes through the cached synthetic
 * defaults constructor, so the declared null default applies.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal class ScheduledRecordingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledRecordings>() {

    private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordings")

    /**
     * The parameterized List<ScheduledRecording> type makes Moshi decode each element with its
     * ScheduledRecording adapter.
     */
    private val nullableListOfScheduledRecordingAdapter:
            JsonAdapter<List<ScheduledRecording>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ScheduledRecording::class.java),
        emptySet(),
        "scheduledRecordings"
    )

    @Volatile
    private var constructorRef: Constructor<ScheduledRecordings>? = null

    override fun fromJson(reader: JsonReader): ScheduledRecordings {
        reader.beginObject()
        var scheduledRecordIds: List<ScheduledRecording>? = null
        // -1 requests the default for the list, and -2 clears bit 0 once the key is seen.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scheduledRecordIds = nullableListOfScheduledRecordingAdapter.fromJson(reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"scheduledRecordings":[]} returns an empty list directly, while {} takes the reflective
        // path.
        val localConstructor = if (mask == -2) {
            return ScheduledRecordings(scheduledRecordings = scheduledRecordIds)
        } else {
            (constructorRef ?:
            (ScheduledRecordings::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }))
        }
        // The list passed here is null and ignored, because bit 0 tells the constructor to use the
        // default.
        return localConstructor.newInstance(
            scheduledRecordIds, mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduledRecordings")
        // The list is written under its key even when it is null, so the output always contains
        // the field.
        nullableListOfScheduledRecordingAdapter.toJson(writer, value_.scheduledRecordings)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(41)).append("GeneratedJsonAdapter(")
            .append("ScheduledRecordings").append(')')
            .toString()
    }
}
