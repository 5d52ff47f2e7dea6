/*
 * Converts between JSON and PelritecTranslation. It reads the lang and value keys in any order,
 * ignores other keys, and always writes lang before value.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PelritecTranslationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PelritecTranslation>() {
    /**
     * Index 0 is lang and 1 is value, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lang", "value")

    /**
     * One nullable String adapter reads and writes both fields, so no key is required and null is
     * accepted for either.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "lang",
        )

    /**
     * A repeated key keeps its last value, and {"value":"x"} yields a translation whose lang, and
     * so whose key, is null.
     */
    override fun fromJson(reader: JsonReader): PelritecTranslation {
        var lang: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lang = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PelritecTranslation(
            lang = lang,
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PelritecTranslation?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are emitted or omitted according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PelritecTranslation)"
}
