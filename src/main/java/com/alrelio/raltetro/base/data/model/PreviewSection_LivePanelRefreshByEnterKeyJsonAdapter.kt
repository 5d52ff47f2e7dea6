/*
 * Reads and writes PreviewSection.LivePanelRefreshByEnterKey as a JSON object with five nullable
 * fields. fromJson looks up each name in a fixed table and passes the value to a delegate adapter
 * taken from the Moshi instance at construction. toJson writes the same five names back in a fixed
 * order. A missing key leaves its field null, so an absent field never makes reading fail.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreviewSection_LivePanelRefreshByEnterKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreviewSection.LivePanelRefreshByEnterKey>() {
    /**
     * The indexes here must match the branches in fromJson, from "id" at 0 to "channel" at 4.
     * Reordering or inserting a name would shift every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind",
            "version", "widgetConfig", "channel")

    /**
     * This one string delegate handles id, kind and channel.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
            moshi.adapter<WidgetConfig?>(WidgetConfig::class.java, emptySet(), "widgetConfig")

    /**
     * The capacity 63 is the exact length: a 21-character prefix, a 41-character type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("PreviewSection.LivePanelRefreshByEnterKey")
                    .append(')') }

    override fun fromJson(reader: JsonReader): PreviewSection.LivePanelRefreshByEnterKey? {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> kind = stringAdapter.fromJson(reader)
                2 -> version = intAdapter.fromJson(reader)
                3 -> widgetConfig = widgetConfigAdapter.fromJson(reader)
                4 -> channel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreviewSection.LivePanelRefreshByEnterKey(
            id = id,
            kind = kind,
            version = version,
            widgetConfig = widgetConfig,
            channel = channel
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewSection.LivePanelRefreshByEnterKey?) {
        // A null value is refused rather than written as JSON null, so callers that may hold null
        // need the nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether such a pair appears in the
        // output depends on the writer's serializeNulls setting.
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
