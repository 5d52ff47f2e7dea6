/*
 * Serializes PreviewSection.PreviewPanel with four nullable fields: id, kind, version and
 * widgetConfig. It has no channel field, so a "channel" key falls into the unknown-name branch and
 * is skipped. fromJson gathers values by table index and constructs the object after the closing
 * brace. toJson writes the four names in the same order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreviewSection_PreviewPanelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreviewSection.PreviewPanel>() {
    /**
     * The name order defines the branch numbers in fromJson, from 0 for "id" to 3 for
     * "widgetConfig".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind",
            "version", "widgetConfig")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
            moshi.adapter<WidgetConfig?>(WidgetConfig::class.java, emptySet(), "widgetConfig")

    /**
     * The capacity 49 is 21 prefix characters plus the 27-character type name plus one
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PreviewSection.PreviewPanel").append(')') }

    override fun fromJson(reader: JsonReader): PreviewSection.PreviewPanel? {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the input does not matter, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> kind = stringAdapter.fromJson(reader)
                2 -> version = intAdapter.fromJson(reader)
                3 -> widgetConfig = widgetConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared are passed as null.
        return PreviewSection.PreviewPanel(
            id = id,
            kind = kind,
            version = version,
            widgetConfig = widgetConfig
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewSection.PreviewPanel?) {
        // Null input throws instead of producing JSON null, so callers needing null output must
        // wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four names are written even when a value is null, and the writer's serializeNulls
        // setting decides whether such pairs are emitted.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("widgetConfig")
        widgetConfigAdapter.toJson(writer, value_.widgetConfig)
        writer.endObject()
    }
}
