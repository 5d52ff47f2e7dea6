/*
 * Converts ShortCodeData to and from a JSON object with three required string keys. One String
 * adapter reads and writes all three. fromJson throws as soon as a key reads as null, and after
 * the object closes it throws for any key that never appeared. toJson writes auth, shortCode and
 * expirationDate in that order.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class ShortCodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeData>() {
    /**
     * Indices 0, 1 and 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth",
        "shortCode",
        "expirationDate")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "auth")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShortCodeData {
        reader.beginObject()
        var auth: String? = null
        var shortCode: String? = null
        var expirationDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and unknown keys are skipped
                // without touching these locals.
                0 -> auth = stringAdapter.fromJson(reader) ?: throw unexpectedNull("auth", "auth", reader)
                1 -> shortCode =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("shortCode", "shortCode", reader)
                2 -> expirationDate =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("expirationDate", "expirationDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input holding only auth and shortCode, this throws missingProperty naming
        // expirationDate.
        return ShortCodeData(auth = auth ?: throw missingProperty("auth", "auth", reader),
            shortCode = shortCode ?: throw missingProperty("shortCode", "shortCode", reader),
            expirationDate = expirationDate
                ?: throw missingProperty("expirationDate", "expirationDate", reader))
    }

    override fun toJson(writer: JsonWriter, value: ShortCodeData?) {
        // A null value is rejected rather than written; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.name("shortCode")
        stringAdapter.toJson(writer, value.shortCode)
        writer.name("expirationDate")
        stringAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }

    /**
     * 35 is 21 for the prefix plus 13 for the type name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ShortCodeData").append(')')
    }
}
