/*
 * Converts UrlParam to and from a JSON object with the keys "name" and "value", handing each value
 * to an adapter taken from the Moshi instance passed in. Reading accepts the keys in any order and
 * skips unknown keys. A property whose key is absent is left null. Writing always emits both keys
 * in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON Adapter for [UrlParam], parses and converts objects to/from JSON representation.
 *
 * From JSON: { "name": string, "value": UrlParamValue, }
 */
internal class UrlParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UrlParam>() {

    /**
     * The order here fixes the indexes selectName returns: 0 for "name", 1 for "value", and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val valueAdapter: JsonAdapter<UrlParamValue> =
        moshi.adapter(UrlParamValue::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(UrlParam)"

    override fun fromJson(reader: JsonReader): UrlParam? {
        reader.beginObject()
        var name: String? = null
        var value: UrlParamValue? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> name = nameAdapter.fromJson(reader)
                1 -> value = valueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UrlParam(
            name = name,
            value = value
        )
    }

    /**
     * A null UrlParam is rejected rather than written as JSON null, so callers that need nulls
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UrlParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
