/*
 * Converts UnknownWidget to and from a JSON object with the keys "id", "kind", "version" and
 * "widgetConfig", each handled by a child adapter from Moshi. Absent keys leave their locals null,
 * and those nulls go straight into the constructor because no property has a default. Unknown keys
 * are skipped, and the writer always emits all four keys in the same order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnknownWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnknownWidget>() {

    /**
     * The index order must match the when branches in fromJson: 0 is id, 1 kind, 2 version and 3
     * widgetConfig.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version", "widgetConfig")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Uses the boxed Integer class so the adapter's type can carry null.
     */
    private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "version")
    private val widgetConfigAdapter: JsonAdapter<WidgetConfig> = moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

    override fun fromJson(reader: JsonReader): UnknownWidget {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.idAdapter.fromJson(reader)
                // The string adapter fetched under "id" is reused for kind.
                1 -> kind = this.idAdapter.fromJson(reader)
                2 -> version = this.versionAdapter.fromJson(reader)
                3 -> widgetConfig = this.widgetConfigAdapter.fromJson(reader)
                -1 -> {
                    // For an unrecognized name, both the name and its entire value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnknownWidget(
            id = id,
            kind = kind,
            version = version,
            widgetConfig = widgetConfig
        )
    }

    /**
     * Capacity 35 fits "GeneratedJsonAdapter(UnknownWidget)": 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("UnknownWidget")
        append(')')
    }

    /**
     * A null widget throws rather than writing JSON null; wrap the adapter with nullSafe() to
     * allow nulls.
     */
    override fun toJson(writer: JsonWriter, value_: UnknownWidget?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("id")
            this.idAdapter.toJson(writer, value_.id)
            writer.name("kind")
            this.idAdapter.toJson(writer, value_.kind)
            writer.name("version")
            this.versionAdapter.toJson(writer, value_.version)
            writer.name("widgetConfig")
            this.widgetConfigAdapter.toJson(writer, value_.widgetConfig)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
