/*
 * Converts RegisterBody to and from a flat JSON object with five string keys. fromJson walks the
 * object's keys once, matches each against the options table and stores the value in a local, then
 * builds the body from whatever it found. toJson writes all five keys in a fixed order.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class RegisterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterBody>() {
    /**
     * The position of each name here is its branch number in the when of fromJson, so reordering
     * or inserting a name must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceName",
        "deviceModel",
        "deviceOS",
        "deviceOSVersion",
        "appVersion")
    /**
     * This one String adapter reads and writes all five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "deviceName")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RegisterBody {
        reader.beginObject()
        var deviceName: String? = null
        var deviceModel: String? = null
        var deviceOS: String? = null
        var deviceOSVersion: String? = null
        var appVersion: String? = null
        // No field is required here: a key that is absent or null leaves its local null, and a
        // repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceName = stringAdapter.fromJson(reader)
                1 -> deviceModel = stringAdapter.fromJson(reader)
                2 -> deviceOS = stringAdapter.fromJson(reader)
                3 -> deviceOSVersion = stringAdapter.fromJson(reader)
                4 -> appVersion = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before returning, so an enclosing reader is left
        // positioned after this object.
        reader.endObject()
        return RegisterBody(deviceName,
            deviceModel,
            deviceOS,
            deviceOSVersion,
            appVersion)
    }

    override fun toJson(writer: JsonWriter, value: RegisterBody?) {
        // A null value is rejected rather than written; wrapping the adapter with nullSafe() makes
        // it write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("deviceOS")
        stringAdapter.toJson(writer, value.deviceOS)
        writer.name("deviceOSVersion")
        stringAdapter.toJson(writer, value.deviceOSVersion)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the result: 21 characters of prefix, 12 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RegisterBody").append(')')
    }
}
