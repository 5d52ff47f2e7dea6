/*
 * Converts DmsSettingsResponse to and from JSON with the keys exchange and status. The class has a
 * no-argument constructor and mutable properties, so fromJson first collects the values. It then
 * builds a default instance and assigns only what the JSON supplied.
 */
package com.alrelio.raltetro.dms.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DmsSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmsSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exchange", "status")

    private val exchangeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "exchange"
    )

    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "status"
    )

    override fun fromJson(reader: JsonReader): DmsSettingsResponse {
        var exchange: String? = null
        var status: Int? = null
        // Records whether the exchange key was present, so an explicit JSON null is assigned while
        // an absent key leaves the property's initial value.
        var exchange_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    exchange = exchangeAdapter.fromJson(reader)
                    exchange_isSet = true
                }
                1 -> {
                    // status may be absent but not null: "status": null throws, while a missing
                    // key keeps the default 0. For example, {"exchange":"x"} yields exchange "x"
                    // and status 0.
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
            }
        }
        reader.endObject()
        val cdmsSettingsResponse = DmsSettingsResponse()
        if (exchange_isSet) {
            cdmsSettingsResponse.exchange = exchange
        }

        if (status != null) {
            cdmsSettingsResponse.status = status
        }

        return cdmsSettingsResponse
    }

    /**
     * Writes both keys; a null response throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DmsSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        exchangeAdapter.toJson(writer, value.exchange)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DmsSettingsResponse)"
    }
}
