/*
 * Converts ShortCodeRequestData to and from a JSON object whose only known key, requestData, holds
 * an arbitrary object. The map adapter decodes nested values with Moshi's general object handling,
 * so they arrive as maps, lists, strings, booleans or numbers as Double.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class ShortCodeRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestData")
    private val requestDataAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            Any::class.java),
            emptySet(),
            "requestData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShortCodeRequestData {
        reader.beginObject()
        // Nothing is required: an absent key and a null value both yield a null map.
        var requestData: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requestData = requestDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShortCodeRequestData(requestData = requestData)
    }

    override fun toJson(writer: JsonWriter, value: ShortCodeRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestData")
        // A null map is passed to the writer as a null value.
        requestDataAdapter.toJson(writer, value.requestData)
        writer.endObject()
    }

    /**
     * 42 is 21 for the prefix plus 20 for the type name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ShortCodeRequestData").append(')')
    }
}
