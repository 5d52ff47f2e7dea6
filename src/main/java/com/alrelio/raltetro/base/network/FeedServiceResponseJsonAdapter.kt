/*
 * Moshi adapter between JSON objects and FeedServiceResponse that knows only the "result" key and
 * hands its value to a Feed adapter taken from the Moshi instance. fromJson skips every other key.
 * It builds a fresh response and sets result on it only if the key was read, so an absent key
 * keeps the instance's starting value. toJson rejects null and writes one object containing
 * "result".
 */
package com.alrelio.raltetro.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class FeedServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedServiceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val feedAdapter: JsonAdapter<FeedServiceResponse.Feed?> =
        moshi.adapter(
            FeedServiceResponse.Feed::class.java,
            emptySet(),
            "result"
        )

    /**
     * Capacity 41 is the exact length of the built text: 21 prefix characters, 19 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FeedServiceResponse").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeedServiceResponse {
        reader.beginObject()
        var feed: FeedServiceResponse.Feed? = null
        var set: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feed = feedAdapter .fromJson(reader)
                    set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _instance: FeedServiceResponse = FeedServiceResponse()
        // The set flag separates "result": null, which still assigns null, from a missing key.
        if (set) {
            _instance.result = feed
        }
        return _instance
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FeedServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        feedAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
