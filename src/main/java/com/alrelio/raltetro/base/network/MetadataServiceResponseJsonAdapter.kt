/*
 * Moshi adapter for MetadataServiceResponse that handles only the "result" key and passes its
 * value to a Data adapter obtained from the Moshi instance. Reading ignores other keys and builds
 * the response with its no-argument constructor. It then assigns result only if the key occurred,
 * so a missing key leaves the constructor's value in place. Writing throws on a null response and
 * otherwise emits "result" alone.
 */
package com.alrelio.raltetro.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MetadataServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetadataServiceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val dataAdapter: JsonAdapter<MetadataServiceResponse.Data?> =
        moshi.adapter(
            MetadataServiceResponse.Data::class.java,
            emptySet(),
            "result"
        )

    /**
     * Capacity 45 equals 21 prefix characters plus 23 for the name plus one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MetadataServiceResponse").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MetadataServiceResponse {
        reader.beginObject()
        var data: MetadataServiceResponse.Data? = null
        var set: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "result" repeats, the last value read is kept.
                    data = dataAdapter .fromJson(reader)
                    set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _instance: MetadataServiceResponse = MetadataServiceResponse()
        if (set) {
            _instance.result = data
        }
        return _instance
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MetadataServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        dataAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
