/*
 * Reads and writes PerAssetLocationServiceResponse as a JSON object with a single result key,
 * which holds an array of locations. The array goes through a list adapter supplied by Moshi.
 * fromJson creates the object with its no-argument constructor and assigns result afterwards.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PerAssetLocationServiceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PerAssetLocationServiceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<List<PerAssetLocation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PerAssetLocation::class.java),
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): PerAssetLocationServiceResponse {
        // Starts at 0, and bit 0 is set only when the result key is read.
        var mask = 0
        var result: List<PerAssetLocation>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each element of the array is parsed by the PerAssetLocation adapter that
                    // Moshi supplies.
                    result = resultAdapter.fromJson(reader)
                    mask = mask or 0x1
                }
                -1 -> {
                    reader.skipName()
                    // Any key other than result is skipped with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // result is assigned only when the key was seen; otherwise the object keeps whatever
        // result value its constructor set. An explicit JSON null is still assigned as null.
        return PerAssetLocationServiceResponse().apply {
            if (mask != 0) {
                this.result = result
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PerAssetLocationServiceResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        // Only result is written, even if the response type has other properties.
        resultAdapter.toJson(writer, value.result)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PerAssetLocationServiceResponse)"
}
