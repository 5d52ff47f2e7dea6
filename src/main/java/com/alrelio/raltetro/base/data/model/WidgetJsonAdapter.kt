/*
 * Reads and writes Widget as a JSON object with id, kind, version and widgetConfig. Reading tracks
 * which names were present in a bit mask; when all four appear it calls the Widget constructor
 * directly, otherwise it calls the default-argument constructor by reflection so absent fields get
 * their declared defaults. Writing takes kind, version and config from getTitle, getOrder and
 * getConfig.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED
 */
class WidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Widget>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "kind", "version", "widgetConfig")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig> =
        moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

    @Volatile
    private var constructorRef: Constructor<Widget>? = null

    override fun fromJson(reader: JsonReader): Widget {
        reader.beginObject()

        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        // All bits start set; bits 0 to 3 clear when id, kind, version or widgetConfig is read,
        // even if its value is null.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    kind = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    version = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    widgetConfig = widgetConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffff0.toInt()) {
            Widget(
                id = id,
                kind = kind,
                version = version,
                widgetConfig = widgetConfig
            )
        } else {
            // The constructor lookup is cached in constructorRef; it takes the four fields, the
            // mask and a marker argument passed as null.
            val localConstructor: Constructor<Widget> =
                constructorRef ?:
                Widget::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    WidgetConfig::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // mask0 tells the constructor which parameters still use their defaults.
            localConstructor.newInstance(
                id,
                kind,
                version,
                widgetConfig,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Widget?) {
        // A null value must be handled by a nullSafe wrapper; this adapter never writes JSON null
        // for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.getTitle())
        writer.name("version")
        integerAdapter.toJson(writer, value_.getOrder())
        writer.name("widgetConfig")
        widgetConfigAdapter.toJson(writer, value_.getConfig())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Widget)"
}
