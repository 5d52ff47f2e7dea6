/*
 * Converts ShortCodeBody to and from JSON with two required keys. The expiration date goes through
 * a String adapter, and requestData goes through a Map adapter built from a parameterized type.
 * fromJson rejects a null value for either key while reading, and a missing key after the object
 * closes.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class ShortCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expirationDate",
        "requestData")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "expirationDate")
    /**
     * A parameterized type is needed because Map::class.java alone carries no key or value types.
     */
    private val requestDataAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java),
            emptySet(),
            "requestData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShortCodeBody {
        reader.beginObject()
        var expirationDate: String? = null
        var requestData: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The expiration date is kept as the raw string; nothing here parses or validates
                // it.
                0 -> expirationDate =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("expirationDate",
                            "expirationDate",
                            reader)
                // An empty object {} is accepted as an empty map; only a null or an absent value
                // fails.
                1 -> requestData =
                    requestDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("requestData", "requestData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only expirationDate ends the loop with requestData still null,
        // so missingProperty is thrown for requestData.
        return ShortCodeBody(expirationDate = expirationDate
            ?: throw missingProperty("expirationDate", "expirationDate", reader),
            requestData = requestData
                ?: throw missingProperty("requestData", "requestData", reader))
    }

    override fun toJson(writer: JsonWriter, value: ShortCodeBody?) {
        // A null value is rejected rather than written; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expirationDate")
        stringAdapter.toJson(writer, value.expirationDate)
        writer.name("requestData")
        requestDataAdapter.toJson(writer, value.requestData)
        writer.endObject()
    }

    /**
     * 35 is 21 for the prefix plus 13 for the type name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ShortCodeBody").append(')')
    }
}
