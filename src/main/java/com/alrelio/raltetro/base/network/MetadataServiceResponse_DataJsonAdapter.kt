/*
 * Moshi adapter between JSON objects and MetadataServiceResponse.Data that maps the "metadata" key
 * through a MetadataProgram adapter. Unlike the adapters that track a mask, fromJson always calls
 * the constructor directly, passing null for metadata when the key is missing or holds JSON null.
 * toJson rejects a null value and writes an object with the single "metadata" name.
 */
package com.alrelio.raltetro.base.network

import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class MetadataServiceResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetadataServiceResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("metadata")

    private val metadataProgramAdapter: JsonAdapter<MetadataProgram?> =
        moshi.adapter(
            MetadataProgram::class.java,
            emptySet(),
            "metadata"
        )

    /**
     * The capacity is 50 characters: 21 for the prefix, 28 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("MetadataServiceResponse.Data").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MetadataServiceResponse.Data {
        var metadata: MetadataProgram? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> metadata = metadataProgramAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MetadataServiceResponse.Data(
            metadata = metadata
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MetadataServiceResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        metadataProgramAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
