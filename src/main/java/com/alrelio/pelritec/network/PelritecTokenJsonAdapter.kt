/*
 * Converts between JSON and PelritecToken. It reads url and token in any order, skips other keys,
 * and writes both back in a fixed order.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PelritecTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PelritecToken>() {
    /**
     * Index 0 is url and 1 is token, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "token")

    /**
     * One nullable String adapter serves both keys, so a JSON null just leaves that field null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "serviceUrl",
        )

    /**
     * Missing and null keys both give null fields, so an empty object {} yields a token with both
     * fields null.
     */
    override fun fromJson(reader: JsonReader): PelritecToken {
        var serviceUrl: String? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceUrl = stringAdapter.fromJson(reader)
                1 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PelritecToken(
            serviceUrl = serviceUrl,
            token = token,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PelritecToken?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null field is written as null or left out follows the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.serviceUrl)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PelritecToken)"
}
