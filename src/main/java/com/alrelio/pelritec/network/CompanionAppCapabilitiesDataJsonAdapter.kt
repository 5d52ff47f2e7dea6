/*
 * Converts CompanionAppCapabilitiesData to and from a JSON object. It matches keys against a
 * prebuilt options table and hands each value to a per-field Moshi adapter, resolved once in the
 * constructor. Reading collects the values into local variables while it scans, and checks the
 * required fields only after the whole object has been consumed. Writing emits the three keys in a
 * fixed order.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CompanionAppCapabilitiesDataJsonAdapter(moshi: Moshi): JsonAdapter<CompanionAppCapabilitiesData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceName", "deviceid", "sessionPayload")

    private val deviceNameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "deviceName"
    )

    private val deviceIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "deviceId"
    )

    /**
     * Values are decoded by Moshi's built-in object adapter, so nested objects become maps, arrays
     * become lists and numbers become Double.
     */
    private val capabilitiesAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Any::class.java
        ), emptySet(), "capabilities"
    )

    override fun fromJson(reader: JsonReader): CompanionAppCapabilitiesData {
        reader.beginObject()
        var deviceName: String? = null
        var deviceId: String? = null
        var capabilities: Map<String, Any>? = null

        while (reader.hasNext()) {
            // Indices follow the order of the names in options, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> deviceName = deviceNameAdapter.fromJson(reader)
                // An explicit JSON null fails here at once, while an absent key fails only after
                // the loop.
                1 -> deviceId = deviceIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "deviceId", "deviceid", reader
                )
                2 -> capabilities = capabilitiesAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "capabilities", "sessionPayload", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deviceid":"a","sessionPayload":{}} yields deviceName null, while dropping
        // "deviceid" throws a missing-property error that names both the property and the JSON
        // key.
        return CompanionAppCapabilitiesData(
            deviceName = deviceName,
            deviceId = deviceId ?: throw missingProperty(
                "deviceId",
                "deviceid",
                reader
            ),
            capabilities = capabilities ?: throw missingProperty(
                "capabilities",
                "sessionPayload",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanionAppCapabilitiesData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deviceName")
        // deviceName is written even when null, and whether that pair appears in the output
        // depends on the writer's serializeNulls setting.
        deviceNameAdapter.toJson(writer, value.deviceName)
        writer.name("deviceid")
        deviceIdAdapter.toJson(writer, value.deviceId)
        writer.name("sessionPayload")
        capabilitiesAdapter.toJson(writer, value.capabilities)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
            append("CompanionAppCapabilitiesData")
            append(')')
        }
}
