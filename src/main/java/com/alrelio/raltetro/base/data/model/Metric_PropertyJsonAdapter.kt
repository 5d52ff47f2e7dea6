/*
 * Converts Metric.Property objects to and from flat JSON objects with five string keys and a
 * "params" object of string values, using Moshi. One String adapter serves all five string keys,
 * and params goes through an adapter for Map of String to String. Writing emits the six keys in
 * the order of options. Reading accepts any order, skips unknown keys and builds the Property once
 * the closing brace is consumed.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [Metric.Property] that (de)serializes the class from and to JSON.
 */
class Metric_PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Metric.Property>() {
    /**
     * [JsonReader.Options] containing the metadata of the JSON fields to be parsed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "device",
            "serial",
            "vcid",
            "channel",
            "params"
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
     * Adapter to deserialize the [Map] of [String]
     */
    private val paramsAdapter:
            JsonAdapter<Map<String, String>?> = moshi.adapter(
            Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java
            ),
            emptySet(),
            "params"
    )

    /**
     * Generated serialization method
     */
    override fun toJson(writer: JsonWriter, value: Metric.Property?) {
        // A null Property is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() when nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("device")
        this.stringAdapter.toJson(writer, value.device)
        writer.name("serial")
        this.stringAdapter.toJson(writer, value.serial)
        writer.name("vcid")
        this.stringAdapter.toJson(writer, value.vcid)
        writer.name("channel")
        // The JSON key "channel" maps to the channelName property, so a rename on either side has
        // to keep this pair, the option at index 4 and the constructor argument in step.
        this.stringAdapter.toJson(writer, value.channelName)
        writer.name("params")
        this.paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    /**
     * Generated deserialization method
     */
    override fun fromJson(reader: JsonReader): Metric.Property {
        // Every local starts null, so keys absent from the input leave the matching Property
        // argument null rather than applying any constructor default.
        var type: String? = null
        var device: String? = null
        var serial: String? = null
        var vcid: String? = null
        var channel: String? = null
        var params: Map<String, String>? = null
        return with(reader) {
            beginObject()
            while (hasNext()) {
                // The index from selectName follows the order in options: 0 "type", 1 "device", 2
                // "serial", 3 "vcid", 4 "channel", 5 "params", and -1 for an unlisted key.
                // Reordering options without reordering these branches would store values in the
                // wrong fields.
                when (selectName(options)) {
                    -1 -> {
                        skipName() // Unknown name, skip it.
                        skipValue()
                    }
                    0 -> type = this@Metric_PropertyJsonAdapter.stringAdapter.fromJson(this)
                    1 -> device = this@Metric_PropertyJsonAdapter.stringAdapter.fromJson(this)
                    2 -> serial = this@Metric_PropertyJsonAdapter.stringAdapter.fromJson(this)
                    3 -> vcid = this@Metric_PropertyJsonAdapter.stringAdapter.fromJson(this)
                    4 -> channel = this@Metric_PropertyJsonAdapter.stringAdapter.fromJson(this)
                    // A JSON object such as {"a":"1"} becomes a one-entry map; a repeated "params"
                    // key replaces the whole earlier map rather than merging into it.
                    5 -> params = this@Metric_PropertyJsonAdapter.paramsAdapter.fromJson(this)
                }
            }
            endObject()
            Metric.Property(
                    type = type,
                    device = device,
                    serial = serial,
                    vcid = vcid,
                    channelName = channel,
                    params = params
            )
        }
    }

    /**
     * String representation
     */
    override fun toString(): String = buildString(37) {
        // 37 is the length of "GeneratedJsonAdapter(Metric.Property)": 21 + 15 + 1.
        append("GeneratedJsonAdapter(").append("Metric.Property").append(')')
    }
}
