/*
 * Converts Image.Size to and from a JSON object with two required long keys, width and height.
 * fromJson skips unknown keys and rejects a null value for either key. Once the object is closed,
 * it fails if either key never appeared, so no defaults apply. toJson writes both keys.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.MetadataProgram.Image.Size
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataProgram_Image_SizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Size>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")
    /**
     * One adapter serves both width and height.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "width")

    override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram.Image.Size)"

    override fun fromJson(reader: JsonReader): Size {
        reader.beginObject()
        // Nullable so that a key never read can be told apart from one that was read.
        var width: Long? = null
        var height: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> width = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                1 -> height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so the whole object has been consumed
        // before any error.
        return Size(
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader))
    }

    override fun toJson(writer: JsonWriter, value: Size?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        longAdapter.toJson(writer, value.width)
        writer.name("height")
        longAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
