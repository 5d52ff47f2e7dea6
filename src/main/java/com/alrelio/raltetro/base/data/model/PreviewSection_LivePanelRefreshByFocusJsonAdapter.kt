/*
 * Maps PreviewSection.LivePanelRefreshByFocus to and from a JSON object with the fields id, kind,
 * version, widgetConfig and channel, all nullable. Reading fills local variables by name-table
 * index, skips unknown names and builds the object once the closing brace is consumed. Writing
 * emits the five names in table order through the same delegate adapters.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreviewSection_LivePanelRefreshByFocusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreviewSection.LivePanelRefreshByFocus>() {
    /**
     * Each position in this table is the number that selectName returns, and the when branches
     * depend on that. "widgetConfig" must stay at 3 and "channel" at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind",
            "version", "widgetConfig", "channel")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    /**
     * Boxed Int is requested so that version can hold null when the key is absent or the value is
     * JSON null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
            moshi.adapter<WidgetConfig?>(WidgetConfig::class.java, emptySet(), "widgetConfig")

    /**
     * The capacity 60 equals 21 prefix characters plus the 38-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("PreviewSection.LivePanelRefreshByFocus")
                    .append(')') }

    override fun fromJson(reader: JsonReader): PreviewSection.LivePanelRefreshByFocus? {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value read is kept.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> kind = stringAdapter.fromJson(reader)
                2 -> version = intAdapter.fromJson(reader)
                3 -> widgetConfig = widgetConfigAdapter.fromJson(reader)
                4 -> channel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value also consumes nested objects or arrays, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // This is reached only after every name has been handled, and it consumes the closing
        // brace before the object is built.
        reader.endObject()
        return PreviewSection.LivePanelRefreshByFocus(
            id = id,
            kind = kind,
            version = version,
            widgetConfig = widgetConfig,
            channel = channel
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewSection.LivePanelRefreshByFocus?) {
        // Passing null throws, so nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("widgetConfig")
        widgetConfigAdapter.toJson(writer, value_.widgetConfig)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }
}
