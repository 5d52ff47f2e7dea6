/*
 * Converts ProgramCardResponse to and from a JSON object whose only recognised key is "result".
 * Reading matches each name against the options table and hands a matching value to the
 * ProgramCard adapter, which is built once when this adapter is constructed. Every other key is
 * skipped. Writing emits the "result" name for every non-null response, whatever the value.
 */
package com.alrelio.raltetro.programcard.network

import com.alrelio.raltetro.base.data.model.ProgramCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgramCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramCardResponse>() {

    private val options = JsonReader.Options.of("result")

    private val programCardAdapter: JsonAdapter<ProgramCard?> = moshi.adapter(ProgramCard::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): ProgramCardResponse {
        var result: ProgramCard? = null
        // Tracks whether the key appeared. A missing key leaves the response's own default result
        // in place, while an explicit JSON null still overwrites it.
        var resultSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = programCardAdapter.fromJson(reader)
                    resultSet = true
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields from the
                    // server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The response is built with its no-argument constructor, and result is assigned
        // afterwards. A repeated "result" key is read again, and the last value wins.
        return ProgramCardResponse().apply {
            if (resultSet) {
                this.result = result
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ProgramCardResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        programCardAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProgramCardResponse").append(')')
    }
}
