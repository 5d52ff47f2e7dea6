/*
 * Converts Metric4Location to and from a JSON object with keys "type" and "properties". fromJson
 * skips unknown keys and accepts a null or missing value for either key, leaving that field null.
 * No defaults or required checks apply. toJson writes both keys, taking "properties" from params.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Metric4LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metric4Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "properties")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * The name argument is the Kotlin property "params", while the JSON key is "properties".
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types
            .newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "params")

    override fun toString(): String = "GeneratedJsonAdapter(Metric4Location)"

    override fun fromJson(reader: JsonReader): Metric4Location {
        reader.beginObject()
        var type: String? = null
        var params: Map<String, String>? = null
        while (reader.hasNext()) {
            // Indexes follow options order: 0 is "type", 1 is "properties".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> params = mapAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null, and the constructor receives that null.
        return Metric4Location(
                type = type,
                params = params)
    }

    override fun toJson(writer: JsonWriter, value: Metric4Location?) {
        if (value == null) {
            // A null value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("properties")
        mapAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
