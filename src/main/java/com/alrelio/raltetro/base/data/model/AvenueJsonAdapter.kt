/*
 * Reads and writes Avenue as a JSON object for Moshi. fromJson reads the seven constructor fields
 * plus the extra isMainAvenue key, tracking in a bit mask which constructor fields were present.
 * It builds the Avenue directly or through the reflective defaults constructor, then sets
 * isMainAvenue on the result. toJson writes the same keys and puts isMainOrDefault() under
 * isMainAvenue, so a written Avenue reads back with the same effective main flag.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AvenueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Avenue>() {
    @Volatile
    private var constructorRef: Constructor<Avenue>? = null
    /**
     * Indexes 0–6 are constructor parameters and match mask bits 0x01–0x40. Index 7, isMainAvenue,
     * is not a constructor parameter and has no mask bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "isMain",
            "kind",
            "version",
            "widgetConfig",
            "title",
            "sections",
            "isMainAvenue",
        )

    /**
     * Also used for kind, since both are nullable strings.
     */
    private val idAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val isMainAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMain")

    private val versionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
        moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

    private val titlesAdapter: JsonAdapter<List<Translation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Translation::class.java),
            emptySet(),
            "titles",
        )

    private val widgetsAdapter: JsonAdapter<List<Widget>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Widget::class.java),
            emptySet(),
            "widgets",
        )

    /**
     * Non-null Boolean adapter: an explicit null for isMainAvenue throws, while a missing key
     * leaves the local null.
     */
    private val isMainAvenueAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isMainAvenue")

    override fun fromJson(reader: JsonReader): Avenue {
        var id: String? = null
        var isMain: Boolean? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var titles: List<Translation>? = null
        var widgets: List<Widget>? = null
        var isMainAvenue: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so "id": null gives a null id, while a
                    // missing id key gives the default empty string.
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    isMain = isMainAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    kind = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    version = versionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    widgetConfig = widgetConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    titles = titlesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    widgets = widgetsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040.inv()
                }
                7 -> isMainAvenue =
                    isMainAvenueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMainAvenue", "isMainAvenue", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared. Example: JSON with only id and kind
        // leaves bits 0x02, 0x08, 0x10, 0x20 and 0x40 set, so mask0 is 0xfffffffa. The defaults
        // constructor then supplies version 0 and null for the rest.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Avenue(
                id = id,
                isMain = isMain,
                kind = kind,
                version = version,
                widgetConfig = widgetConfig,
                titles = titles,
                widgets = widgets,
            ).apply {
                // A fresh instance has isMainAvenue false, so without the key the flag becomes
                // isMain ?: false.
                this.isMainAvenue = isMainAvenue ?: isMainOrDefault()
            }
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor =
            this.constructorRef ?: Avenue::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                WidgetConfig::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor
            .newInstance(
                id,
                isMain,
                kind,
                version,
                widgetConfig,
                titles,
                widgets,
                mask0,
                null,
            ).apply {
                // Same rule as the direct path. It must run here too because an instance from the
                // defaults constructor also starts with the flag false.
                this.isMainAvenue = isMainAvenue ?: isMainOrDefault()
            }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Avenue?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("isMain")
        isMainAdapter.toJson(writer, value.isMain)
        writer.name("kind")
        idAdapter.toJson(writer, value.kind)
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.name("widgetConfig")
        widgetConfigAdapter.toJson(writer, value.widgetConfig)
        writer.name("title")
        titlesAdapter.toJson(writer, value.titles)
        writer.name("sections")
        widgetsAdapter.toJson(writer, value.widgets)
        writer.name("isMainAvenue")
        // Writes the effective flag rather than the raw field, so an explicit isMain overrides
        // isMainAvenue in the output.
        isMainAvenueAdapter.toJson(writer, value.isMainOrDefault())
        writer.endObject()
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Avenue)": 21 + 6 + 1.
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Avenue").append(')')
        }
}
