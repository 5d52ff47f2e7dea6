/*
 * Reads and writes a ScheduledRecordingInfoListResponse as a JSON object with just a "result" key.
 * Its value goes through the ScheduledRecordingInfoList adapter, and other keys are skipped.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduledRecordingInfoListResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScheduledRecordingInfoListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<ScheduledRecordingInfoList?> =
            moshi.adapter(ScheduledRecordingInfoList::class.java, emptySet(), "result")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ScheduledRecordingInfoListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledRecordingInfoListResponse {
        var result: ScheduledRecordingInfoList? = null
        // Here the mask is a plain flag: it is 0 until "result" is read, then 1.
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
        // The object is built with its no-argument constructor, and result is assigned only if the
        // key appeared. An absent key keeps the value the object starts with, while an explicit
        // JSON null sets null.
        return ScheduledRecordingInfoListResponse().apply {
            if (mask != 0) {
                this.result = result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledRecordingInfoListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // Only result is written to the output.
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
