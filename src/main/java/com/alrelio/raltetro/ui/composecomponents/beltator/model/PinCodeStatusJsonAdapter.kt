/*
 * A Moshi adapter that maps PinCodeStatus to and from an object with a single status field, whose
 * value goes through the adapter Moshi provides for PinCodeResult.
 */
package com.alrelio.raltetro.ui.composecomponents.beltator.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PinCodeStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PinCodeStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    /**
     * Looked up once per adapter instance, not on each call.
     */
    private val statusAdapter: JsonAdapter<PinCodeStatus.PinCodeResult> = moshi.adapter(PinCodeStatus.PinCodeResult::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PinCodeStatus {
        reader.beginObject()
        var status: PinCodeStatus.PinCodeResult? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> status = statusAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // A missing status gives PinCodeStatus(null); if status repeats, the last one wins.
        return PinCodeStatus(status)
    }

    override fun toJson(writer: JsonWriter, value: PinCodeStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.result)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(PinCodeStatus)" }
