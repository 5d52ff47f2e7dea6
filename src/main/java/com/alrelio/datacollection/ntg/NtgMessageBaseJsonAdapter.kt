/*
 * Moshi adapter for NtgMessageBase whose three properties are all required and have no defaults,
 * so no bitmask is needed. Reading ignores unknown keys, rejects an explicit null with
 * unexpectedNull, then after the object ends rejects any missing key with missingProperty.
 * fromJson always constructs NtgMessageBase itself and toJson writes only the three base fields,
 * so subclass properties are neither read nor written here.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class NtgMessageBaseJsonAdapter(moshi: Moshi) : JsonAdapter<NtgMessageBase>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "messageType", "serialNumber", "timestamp"
        )

    private val messageTypeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "messageType"
        )

    private val serialNumberAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "serialNumber"
        )

    /**
     * Nested adapters are looked up when this adapter is constructed, so the Moshi instance must
     * already provide a Date adapter or construction fails.
     */
    private val timestampAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "timestamp"
        )


    override fun fromJson(reader: JsonReader): NtgMessageBase {
        // Nulls here mean not yet seen; they are checked after the loop to tell a missing key from
        // a present one.
        var messageType: String? = null
        var serialNumber: Int? = null
        var timestamp: Date? = null

        reader.beginObject()
        // Repeated keys overwrite earlier values, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageType = messageTypeAdapter.fromJson(reader)
                    if (messageType == null) {
                        throw Util.unexpectedNull(
                            "messageType", "messageType", reader
                        )
                    }
                }

                1 -> {
                    serialNumber = serialNumberAdapter.fromJson(reader)
                    if (serialNumber == null) {
                        throw Util.unexpectedNull(
                            "serialNumber", "serialNumber", reader
                        )
                    }
                }

                2 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull(
                            "timestamp", "timestamp", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, once the whole object is consumed; for
        // example an object with only messageType and serialNumber fails on timestamp.
        if (messageType == null) {
            throw Util.missingProperty(
                "messageType", "messageType", reader
            )
        }
        if (serialNumber == null) {
            throw Util.missingProperty(
                "serialNumber", "serialNumber", reader
            )
        }
        if (timestamp == null) {
            throw Util.missingProperty(
                "timestamp", "timestamp", reader
            )
        }
        return NtgMessageBase(
            messageType, serialNumber, timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: NtgMessageBase?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("messageType")
        messageTypeAdapter.toJson(writer, value.messageType)
        writer.name("serialNumber")
        serialNumberAdapter.toJson(writer, value.serialNumber)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NtgMessageBase)"
}
