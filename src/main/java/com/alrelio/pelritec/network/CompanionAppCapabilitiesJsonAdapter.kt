/*
 * Converts the CompanionAppCapabilities wrapper to and from a JSON object with a single
 * "requestData" key. The nested object is handed to the CompanionAppCapabilitiesData adapter
 * obtained from the same Moshi instance. Reading scans every key and skips unknown ones, then
 * checks after the loop that "requestData" appeared, so errors inside the inner object surface
 * from the nested adapter first.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CompanionAppCapabilitiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanionAppCapabilities>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestData")

    private val dataAdapter: JsonAdapter<CompanionAppCapabilitiesData> = moshi
        .adapter(CompanionAppCapabilitiesData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CompanionAppCapabilities {
        reader.beginObject()
        var data: CompanionAppCapabilitiesData? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // A JSON null for requestData throws immediately, and a repeated key keeps the
                    // last object.
                    data = dataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "data_", "requestData", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing requestData throws only after endObject, so trailing keys are still consumed.
        return CompanionAppCapabilities(
            data = data ?: throw missingProperty("data_", "requestData", reader)
        )
    }

    /**
     * Rejects a null wrapper, so callers that need null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CompanionAppCapabilities?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestData")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("CompanionAppCapabilities")
            append(')')
        }

}
