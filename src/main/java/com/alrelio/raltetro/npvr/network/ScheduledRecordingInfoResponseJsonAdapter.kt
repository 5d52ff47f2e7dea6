/*
 * Reads and writes a ScheduledRecordingInfoResponse as a JSON object holding one "result" key,
 * which is parsed by the ScheduledRecordingInfo adapter. Unknown keys are skipped along with their
 * values.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduledRecordingInfoResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScheduledRecordingInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<ScheduledRecordingInfo?> =
            moshi.adapter(ScheduledRecordingInfo::class.java, emptySet(), "result")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ScheduledRecordingInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledRecordingInfoResponse {
        var result: ScheduledRecordingInfo? = null
        // The flag is 0 until "result" is read, then 1, and it only decides whether to assign.
        var mask: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader)
                    mask = 1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object comes from the no-argument constructor, and result is set only when the key
        // appeared. A missing key leaves the starting value, and a JSON null stores null.
        return ScheduledRecordingInfoResponse().apply {
            if (mask != 0) {
                this.result = result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // Only result is written, under the same key that fromJson reads.
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
