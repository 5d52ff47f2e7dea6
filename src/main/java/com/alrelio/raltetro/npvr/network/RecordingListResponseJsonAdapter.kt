/*
 * Reads and writes the JSON object that wraps a recording list under a single "result" key,
 * passing the value to Moshi's adapter for RecordingList. Reading skips every other key and builds
 * the response with its no-argument constructor, while writing always names the key.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [RecordingListResponse].
 */
class RecordingListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordingListResponse>() {

    /**
     * selectName returns a matched name's position in this list, so 0 means "result" and -1 means
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val recordingListAdapter: JsonAdapter<RecordingList?> = moshi.adapter(
        RecordingList::class.java,
        emptySet(),
        "result",
    )

    override fun fromJson(reader: JsonReader): RecordingListResponse? {
        var recordings: RecordingList? = null
        // Tracks whether the key appeared, apart from its value, so an explicit "result": null
        // still overwrites the field while an absent key leaves the constructor's default in
        // place.
        var hadResult = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    recordings = recordingListAdapter.fromJson(reader)
                    hadResult = true
                }
            }
        }

        reader.endObject()

        val response = RecordingListResponse()

        if (hadResult) {
            response.result = recordings
        }

        return response
    }

    override fun toJson(writer: JsonWriter, value: RecordingListResponse?) {
        val record =
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        recordingListAdapter.toJson(writer, record.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecordingListResponse)"
}
