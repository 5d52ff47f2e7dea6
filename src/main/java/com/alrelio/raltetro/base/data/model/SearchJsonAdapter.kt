/*
 * Converts Search to and from a JSON object with the keys id, kind, version, widgetConfig and
 * title, handing nested values to Moshi adapters for WidgetConfig and for a list of Translation.
 * fromJson reads keys in any order, skips unknown ones and clears one mask bit for each known key.
 * Once the object ends, the mask chooses between the direct constructor, used when all five keys
 * appeared, and a cached reflective constructor that applies Search's defaults for the missing
 * keys. toJson writes all five keys, putting titles back under the JSON name title.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchJsonAdapter(moshi: Moshi) : JsonAdapter<Search>() {

    /**
     * The JSON key for the titles property is "title", at index 4; toJson writes the same name, so
     * a written object can be read back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version", "widgetConfig", "title")

    /**
     * This one String adapter serves both id and kind.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "version")
    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> = moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")
    private val titlesAdapter: JsonAdapter<List<Translation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java), emptySet(), "titles")

    @Volatile
    private var cachedConstructor: Constructor<Search?>? = null

    override fun fromJson(reader: JsonReader): Search? {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var titles: List<Translation>? = null

        // Bits 0 to 4 stand for id, kind, version, widgetConfig and titles; titles uses bit 0x10.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    kind = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    version = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    widgetConfig = widgetConfigAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    titles = titlesAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 means that all five low bits were cleared. For example, {"id":"x","title":[]}
        // leaves the mask at 0xFFFFFFEE, so kind becomes "search", version becomes 0 and
        // widgetConfig becomes null. An explicit "kind": null clears the bit, though, and leaves
        // kind null.
        if (mask == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Search(
                id = id,
                kind = kind,
                version = version,
                widgetConfig = widgetConfig,
                titles = titles
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: Search::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaObjectType,
                WidgetConfig::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Arguments for missing keys are null, and the set bits in the mask tell the
            // constructor to replace them with the declared defaults; the final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                id,
                kind,
                version,
                widgetConfig,
                titles,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Search?) {
        if (value_ == null) {
            // A null value cannot be written as an object here; callers needing null output must
            // use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("version")
        integerAdapter.toJson(writer, value_.version)
        writer.name("widgetConfig")
        widgetConfigAdapter.toJson(writer, value_.widgetConfig)
        writer.name("title")
        titlesAdapter.toJson(writer, value_.titles)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 28 is exactly the length of the appended text.
        return buildString(28) { append("GeneratedJsonAdapter(Search)") }
    }
}
