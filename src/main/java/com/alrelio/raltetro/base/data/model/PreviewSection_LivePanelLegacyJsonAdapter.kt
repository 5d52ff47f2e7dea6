/*
 * Converts PreviewSection.LivePanelLegacy to and from a flat JSON object with the keys id, kind,
 * version, widgetConfig and channel. An Options table lets selectName match keys by index. The
 * adapters for each field are fetched from Moshi once and then reused. When reading, a missing key
 * leaves its field null and an unknown key is skipped. When writing, every key is emitted in a
 * fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreviewSection_LivePanelLegacyJsonAdapter(moshi: Moshi) : JsonAdapter<PreviewSection.LivePanelLegacy>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is id and 4 is
     * channel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version", "widgetConfig", "channel")

    /**
     * One adapter serves id, kind and channel.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Integer lets version stay nullable.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Integer::class.java, emptySet(), "version")

    private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
        moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PreviewSection.LivePanelLegacy")
        append(')')
    }

    /**
     * No key is required. If a key appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): PreviewSection.LivePanelLegacy {
        reader.beginObject()
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var channel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    kind = stringAdapter.fromJson(reader)
                }
                2 -> {
                    version = integerAdapter.fromJson(reader)
                }
                3 -> {
                    widgetConfig = widgetConfigAdapter.fromJson(reader)
                }
                4 -> {
                    channel = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return PreviewSection.LivePanelLegacy(
            id,
            kind,
            version,
            widgetConfig,
            channel
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewSection.LivePanelLegacy?) {
        if (value_ == null) {
            // Only a non-null object can be written; callers that need null output must wrap the
            // adapter in nullSafe().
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
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }
}
