/*
 * Reads and writes RegisterResponse while enforcing its nullability. fromJson collects six keys
 * into nullable locals and throws as soon as one of the four required strings reads as null. After
 * the object closes, it throws for any required key that never appeared. applicationId and
 * logoutUrl may be absent or null, and toJson writes all six keys in the order of the options
 * table.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class RegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterResponse>() {
    /**
     * Positions in this table are the branch numbers in fromJson. The last entry is the JSON key
     * logoutUrl, which is stored in logoutURL.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationId",
        "subscriberId",
        "deviceKey",
        "authDeviceUrl",
        "upgradeDeviceUrl",
        "logoutUrl")
    /**
     * This adapter serves the two optional fields, while stringAdapter handles the four required
     * ones.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "applicationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "subscriberId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RegisterResponse {
        reader.beginObject()
        var applicationId: String? = null
        var subscriberId: String? = null
        var deviceKey: String? = null
        var authDeviceUrl: String? = null
        var upgradeDeviceUrl: String? = null
        var logoutURL: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applicationId = nullableStringAdapter.fromJson(reader)
                // For example, a null subscriberId fails here with unexpectedNull, whereas
                // omitting subscriberId entirely gets through the loop and fails later with
                // missingProperty.
                1 -> subscriberId =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subscriberId", "subscriberId", reader)
                2 -> deviceKey =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("deviceKey", "deviceKey", reader)
                3 -> authDeviceUrl =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("authDeviceUrl", "authDeviceUrl", reader)
                4 -> upgradeDeviceUrl =
                    stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("upgradeDeviceUrl", "upgradeDeviceUrl", reader)
                5 -> logoutURL = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required checks run only after endObject, so a required key may appear anywhere in the
        // object, including after unknown keys.
        reader.endObject()
        // Arguments are checked in order, so when several required keys are absent, the first one
        // listed here (subscriberId before deviceKey, and so on) is the one reported.
        return RegisterResponse(applicationId = applicationId,
            subscriberId = subscriberId
                ?: throw missingProperty("subscriberId", "subscriberId", reader),
            deviceKey = deviceKey ?: throw missingProperty("deviceKey", "deviceKey", reader),
            authDeviceUrl = authDeviceUrl
                ?: throw missingProperty("authDeviceUrl", "authDeviceUrl", reader),
            upgradeDeviceUrl = upgradeDeviceUrl
                ?: throw missingProperty("upgradeDeviceUrl", "upgradeDeviceUrl", reader),
            logoutURL = logoutURL)
    }

    override fun toJson(writer: JsonWriter, value: RegisterResponse?) {
        // A null value is rejected rather than written; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationId")
        // Null optional fields are handed to the writer, and its null-serialization setting
        // decides whether the key appears in the output.
        nullableStringAdapter.toJson(writer, value.applicationId)
        writer.name("subscriberId")
        stringAdapter.toJson(writer, value.subscriberId)
        writer.name("deviceKey")
        stringAdapter.toJson(writer, value.deviceKey)
        writer.name("authDeviceUrl")
        stringAdapter.toJson(writer, value.authDeviceUrl)
        writer.name("upgradeDeviceUrl")
        stringAdapter.toJson(writer, value.upgradeDeviceUrl)
        writer.name("logoutUrl")
        nullableStringAdapter.toJson(writer, value.logoutURL)
        writer.endObject()
    }

    /**
     * 38 is the exact result length: 21 for the prefix, 16 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RegisterResponse").append(')')
    }
}
