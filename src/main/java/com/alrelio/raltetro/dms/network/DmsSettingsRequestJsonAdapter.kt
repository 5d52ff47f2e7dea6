/*
 * Converts DmsSettingsRequest to and from a JSON object with nine keys. fromJson reads each known
 * key through one of three adapters and rejects an explicit null for any required field as soon as
 * it is read. After the object closes, it checks that every required key appeared, then calls the
 * constructor. connectionType and localIP are the only fields that may be null or absent. toJson
 * writes all nine keys back in the same order.
 */
package com.alrelio.raltetro.dms.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DmsSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmsSettingsRequest>() {
    /**
     * The order here must match the when-branches in fromJson: index 0 is date and index 8 is
     * drmInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "version",
        "model",
        "osVersion",
        "displayResolution",
        "screenResolution",
        "connectionType",
        "localIP",
        "drmInfo"
    )

    /**
     * Reused for all six required String fields. fromJson still checks its result for null,
     * because reading a JSON null can yield null.
     */
    private val dateAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date"
    )

    /**
     * Reused for both optional String fields, connectionType and localIP, whose nulls are kept.
     */
    private val connectionTypeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "connectionType"
    )

    /**
     * Builds the List<Map<String, String>> type at runtime so Moshi knows the nested element
     * types; a bare List class would not carry them.
     */
    private val drmInfoAdapter: JsonAdapter<List<Map<String, String>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, String::class.java
            )
        ),
        emptySet(),
        "drmInfo"
    )

    override fun fromJson(reader: JsonReader): DmsSettingsRequest {
        // Each value stays null until its key is read, which is how missing keys are detected
        // after the loop.
        var null_date: String? = null
        var null_appVersion: String? = null
        var null_deviceModel: String? = null
        var null_osVersion: String? = null
        var null_displayResolution: String? = null
        var null_screenResolution: String? = null
        var null_connectionType: String? = null
        var null_localIP: String? = null
        var null_drmInfo: List<Map<String, String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "date": null throws unexpectedNull here, naming both the
                    // property and the JSON key; a repeated key overwrites the earlier value.
                    null_date = dateAdapter.fromJson(reader)
                    if (null_date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                1 -> {
                    null_appVersion = dateAdapter.fromJson(reader)
                    if (null_appVersion == null) {
                        throw Util.unexpectedNull(
                            "appVersion", "version", reader
                        )
                    }
                }
                2 -> {
                    null_deviceModel = dateAdapter.fromJson(reader)
                    if (null_deviceModel == null) {
                        throw Util.unexpectedNull(
                            "deviceModel",
                            "model", reader
                        )
                    }
                }
                3 -> {
                    null_osVersion = dateAdapter.fromJson(reader)
                    if (null_osVersion == null) {
                        throw Util.unexpectedNull(
                            "osVersion",
                            "osVersion", reader
                        )
                    }
                }
                4 -> {
                    null_displayResolution = dateAdapter.fromJson(reader)
                    if (null_displayResolution == null) {
                        throw Util.unexpectedNull(
                            "displayResolution",
                            "displayResolution", reader
                        )
                    }
                }
                5 -> {
                    null_screenResolution = dateAdapter.fromJson(reader)
                    if (null_screenResolution == null) {
                        throw Util.unexpectedNull(
                            "screenResolution",
                            "screenResolution", reader
                        )
                    }
                }
                6 -> {
                    // Optional field: a JSON null and a missing key both leave null, with no
                    // check.
                    null_connectionType = connectionTypeAdapter.fromJson(reader)
                }
                7 -> {
                    null_localIP = connectionTypeAdapter.fromJson(reader)
                }
                8 -> {
                    null_drmInfo = drmInfoAdapter.fromJson(reader)
                    if (null_drmInfo == null) {
                        throw Util.unexpectedNull("drmInfo", "drmInfo", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each required key that never appeared throws missingProperty. The checks run in
        // constructor order, so if both date and model are absent the error names date.
        if (null_date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (null_appVersion == null) {
            throw Util.missingProperty("appVersion", "version", reader)
        }
        if (null_deviceModel == null) {
            throw Util.missingProperty("deviceModel", "model", reader)
        }
        if (null_osVersion == null) {
            throw Util.missingProperty("osVersion", "osVersion", reader)
        }
        if (null_displayResolution == null) {
            throw Util.missingProperty(
                "displayResolution",
                "displayResolution", reader
            )
        }
        if (null_screenResolution == null) {
            throw Util.missingProperty(
                "screenResolution",
                "screenResolution", reader
            )
        }
        if (null_drmInfo == null) {
            throw Util.missingProperty("drmInfo", "drmInfo", reader)
        }
        return DmsSettingsRequest(
            null_date, null_appVersion, null_deviceModel, null_osVersion,
            null_displayResolution, null_screenResolution, null_connectionType, null_localIP, null_drmInfo
        )
    }

    /**
     * Writes all nine keys in options order, with connectionType and localIP always passed to
     * connectionTypeAdapter whatever their value. A null request throws instead of being written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DmsSettingsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("version")
        dateAdapter.toJson(writer, value.appVersion)
        writer.name("model")
        dateAdapter.toJson(writer, value.deviceModel)
        writer.name("osVersion")
        dateAdapter.toJson(writer, value.osVersion)
        writer.name("displayResolution")
        dateAdapter.toJson(writer, value.displayResolution)
        writer.name("screenResolution")
        dateAdapter.toJson(writer, value.screenResolution)
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("localIP")
        connectionTypeAdapter.toJson(writer, value.localIP)
        writer.name("drmInfo")
        drmInfoAdapter.toJson(writer, value.drmInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DmsSettingsRequest)"
    }
}
