/*
 * Converts Metric objects to and from JSON objects with the keys "type" and "properties", using
 * Moshi. The string goes through a String adapter. The list goes through an adapter for List of
 * Metric.Property taken from the same Moshi instance, so that instance's Metric.Property adapter
 * converts each element. Writing emits both keys in a fixed order, while reading accepts them in
 * any order and ignores other keys.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [Metric] that (de)serializes the class from and to JSON.
 */
class MetricJsonAdapter(moshi: Moshi) : JsonAdapter<Metric>() {
    /**
     * [JsonReader.Options] containing the metadata of the JSON fields to be parsed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "properties"
    )

    /**
     * Adapter to (de)serialize the [String] instances.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "type"
    )

    /**
     * Adapter to (de)serialize the [List] instances of [Metric.Property].
     */
    private val propertiesAdapter:
            JsonAdapter<List<Metric.Property>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    Metric.Property::class.java
            ),
            emptySet(),
            "properties"
    )

    /**
     * Generated serialization method
     */
    override fun toJson(writer: JsonWriter, value: Metric?) {
        // A null Metric is rejected here rather than written as JSON null; callers that need null
        // output must use this adapter's nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("properties")
        // Whether a null type or properties shows up as an explicit JSON null depends on the
        // writer's serializeNulls setting.
        this.propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * Generated deserialization method
     */
    override fun fromJson(reader: JsonReader): Metric {
        // Both locals start null, so a key missing from the input yields a Metric whose field is
        // null; no constructor defaults are applied on this path.
        var type: String? = null
        var properties: List<Metric.Property>? = null
        return with(reader) {
            beginObject()
            while (hasNext()) {
                // selectName returns the key's index in options (0 for "type", 1 for "properties")
                // or -1 for an unlisted key; if a key repeats, the later value replaces the
                // earlier one.
                when (selectName(options)) {
                    -1 -> {
                        skipName() // Unknown name, skip it.
                        skipValue()
                    }
                    0 -> type = this@MetricJsonAdapter.stringAdapter.fromJson(this)
                    1 -> properties = this@MetricJsonAdapter.propertiesAdapter.fromJson(this)
                    else -> {
                        // Ignored.
                    }
                }
            }
            endObject()
            Metric(
                    type = type,
                    properties = properties
            )
        }
    }

    /**
     * String representation
     */
    override fun toString(): String = buildString(28) {
        // The capacity 28 is the length of "GeneratedJsonAdapter(Metric)": 21 + 6 + 1.
        append("GeneratedJsonAdapter(").append("Metric").append(')')
    }
}
