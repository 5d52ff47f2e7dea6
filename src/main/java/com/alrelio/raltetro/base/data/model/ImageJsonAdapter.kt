/*
 * Reads and writes Image as a JSON object with a single "id" key, reusing Moshi's string adapter
 * and skipping any other key.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<Image>? = null

    override fun fromJson(reader: JsonReader): Image? {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means "id" was present, even as null, so the primary constructor receives it
        // directly. An empty object {} leaves mask0 at -1, and the synthetic constructor then
        // applies the declared default, which is null.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return Image(
                id = id
            )
        } else {
            var constructor = cachedConstructor
            if (constructor == null) {
                // The synthetic default-argument constructor takes id, the int mask and the marker
                // type; it is looked up once and kept in the volatile field.
                constructor = Image::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }

            return constructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    /**
     * A null Image throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(Image)")
}
