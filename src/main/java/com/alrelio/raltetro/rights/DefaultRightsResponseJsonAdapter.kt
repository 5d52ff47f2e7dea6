/*
 * Converts DefaultRightsResponse to and from a JSON object. The "result" value is delegated to the
 * DefaultRights adapter obtained from Moshi, and every other key is skipped. The response is built
 * with its no-argument constructor, and result is assigned afterwards.
 */
package com.alrelio.raltetro.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultRightsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultRightsResponse>() {

    private val options = JsonReader.Options.of("result")

    private val nullableDefaultRightsAdapter: JsonAdapter<DefaultRights?> = moshi.adapter(DefaultRights::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): DefaultRightsResponse {
        var result: DefaultRights? = null
        // Separates an absent key from an explicit null. Only a present key, even one holding
        // null, overwrites the response's result.
        var resultSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "result" key is read again, and the last value wins.
                0 -> { result = nullableDefaultRightsAdapter.fromJson(reader); resultSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return DefaultRightsResponse().apply { if (resultSet) this.result = result }
    }

    override fun toJson(writer: JsonWriter, value: DefaultRightsResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // The "result" name is written for every non-null response, so a response read without the
        // key gains it when written back out.
        writer.name("result"); nullableDefaultRightsAdapter.toJson(writer, value.result)

        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DefaultRightsResponse").append(')')
    }
}
