/*
 * Converts ScheduledRecordingsResponse to and from JSON, an object whose only known key is
 * "result". The response is built with its no-argument constructor. result is then assigned only
 * if the key was present, so an absent key keeps whatever initial value ServiceResponse gives it.
 * Other keys are skipped.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal class ScheduledRecordingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledRecordingsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val scheduledRecordingsAdapter: JsonAdapter<ScheduledRecordings?> = moshi.adapter(
        ScheduledRecordings::class.java,
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): ScheduledRecordingsResponse {
        reader.beginObject()
        var result: ScheduledRecordings? = null
        // A separate flag is needed because null is a valid decoded value and cannot show whether
        // the key appeared.
        var resultSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = scheduledRecordingsAdapter.fromJson(reader)
                    resultSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return (ScheduledRecordingsResponse().apply {
            if (resultSet) {
                // {"result":null} sets result to null, while {} leaves the inherited value
                // untouched.
                this.result = result
            }
        })
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // result is written under its key even when it is null.
        scheduledRecordingsAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(49)).append("GeneratedJsonAdapter(")
            .append("ScheduledRecordingsResponse").append(')').toString()
    }
}
