/*
 * Converts Image between JSON objects and instances, getting adapters for the nested size object
 * and both lists from Moshi. fromJson accepts null for every key and skips unknown keys. It uses a
 * bitmask to track which of size, uri, params and tags appeared; id is not tracked. When all four
 * appeared it calls the plain constructor; otherwise it calls a cached reflective constructor that
 * receives the mask. toJson writes all five keys in options order.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.MetadataProgram.Image
import com.alrelio.raltetro.base.data.model.MetadataProgram.Image.Size
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetadataProgram_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "uri", "params", "tags")
    /**
     * Used for both id and uri.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")
    private val paramsAdapter: JsonAdapter<List<UrlParam>> = moshi.adapter(Types.newParameterizedType(List::class.java, UrlParam::class.java), emptySet(), "params")
    private val tagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * Filled on the first fromJson that needs the reflective path and reused after. Volatile makes
     * it visible across threads.
     */
    @Volatile
    private var constructorCache: Constructor<Image>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram.Image)"

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var id: String? = null
        var size: Size? = null
        var uri: String? = null
        var params: List<UrlParam>? = null
        var tags: List<String>? = null
        // Each defaulted property read clears its bit; any bit still set makes the constructor use that default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Reading id clears no bit, so id is never counted in the mask check.
                    id = stringAdapter.fromJson(reader)
                        // id :: Nullable
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader)
                            // size :: Nullable
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    uri = stringAdapter.fromJson(reader)
                            // uri :: Nullable
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    params = paramsAdapter.fromJson(reader)
                            // params :: Nullable
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    tags = tagsAdapter.fromJson(reader)
                            // tags :: Nullable
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -31 is 0x1E inverted: bits 0x02 through 0x10 are cleared, while bit 0x01 stays set
        // because no branch clears it. Example: an object with only id and uri gives mask = -1 and
        // 0x04.inv() = -5, which takes the reflective path.
        if (mask == -31) {
            return Image(id, size, uri, params, tags)
        } else {
            // The parameter types are the five properties, then the int mask and the marker type;
            // newInstance passes null for the marker.
            val localConstructor = constructorCache
                ?: Image::class.java.getDeclaredConstructor(
                    String::class.java, Size::class.java, String::class.java,
                    List::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        constructorCache = it
                    }
            return localConstructor.newInstance(id, size, uri, params, tags, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five keys are written even when their values are null.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
