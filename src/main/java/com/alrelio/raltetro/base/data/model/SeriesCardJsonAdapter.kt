/*
 * Converts SeriesCard objects to and from JSON objects with Moshi. Each property is handled by a
 * child adapter that the constructor obtains from the Moshi instance. The reader matches incoming
 * keys against a fixed option list, fills local nulls, skips unknown keys, and builds the card
 * once the object closes. The writer emits the same seven keys in a fixed order. Three JSON key
 * names differ from the property names: "title" holds titles, "sections" holds widgets, and
 * "hasSeason" holds bySeasonEndpoint.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SeriesCardJsonAdapter(
    moshi: Moshi
): JsonAdapter<SeriesCard>() {
    /**
     * The key order here fixes the indexes that selectName returns, so the when branches in
     * fromJson must follow it: 0 is "id", through 6 for "hasSeason".
     */
    private val options: JsonReader.Options
    /**
     * Shared by the "id" and "kind" keys, since both are plain strings.
     */
    private val idAdapter2: JsonAdapter<String>
    private val versionAdapter: JsonAdapter<Int?>
    private val widgetConfigAdapter: JsonAdapter<WidgetConfig>
    private val titlesAdapter: JsonAdapter<List<Translation>>
    private val widgetsAdapter: JsonAdapter<List<Widget>>
    private val bySeasonEndpointAdapter: JsonAdapter<PlatformApiEndpoint>

    init {
        val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version", "widgetConfig", "title","sections","hasSeason")
        this.options = options
        val setOf: Set<Annotation> = emptySet()
        idAdapter2 = moshi.adapter(String::class.java, setOf, "id")
        versionAdapter = moshi.adapter(Int::class.javaObjectType, setOf, "version")
        widgetConfigAdapter = moshi.adapter(WidgetConfig::class.java, setOf, "widgetConfig")
        // The third argument is only a field name Moshi uses in error messages. It does not choose
        // the JSON key, which comes from options.
        titlesAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java), emptySet(), "titles")
        widgetsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Widget::class.java), emptySet(), "widgets")
        bySeasonEndpointAdapter = moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "bySeasonEndpoint")
    }

    /**
     * Every property starts as null and stays null when its key is absent, so missing keys become
     * null arguments rather than constructor defaults. If a key appears twice, its last value
     * wins.
     */
    public override fun fromJson(reader: JsonReader): SeriesCard {
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var titles: List<Translation>? = null
        var widgets: List<Widget>? = null
        var bySeasonEndPoint: PlatformApiEndpoint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.idAdapter2.fromJson(reader)
                1 -> kind = this.idAdapter2.fromJson(reader)
                2 -> version = this.versionAdapter.fromJson(reader)
                3 -> widgetConfig = this.widgetConfigAdapter.fromJson(reader)
                4 -> titles = this.titlesAdapter.fromJson(reader)
                5 -> widgets = this.widgetsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name gives -1. The name and its whole value, nested or not, are
                    // skipped so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // The order of when branches does not matter; index 6 is the "hasSeason" key.
                6 -> bySeasonEndPoint = this.bySeasonEndpointAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return SeriesCard(
            id = id,
            kind = kind,
            version = version,
            widgetConfig = widgetConfig,
            titles = titles,
            widgets = widgets,
            bySeasonEndpoint = bySeasonEndPoint
        )
    }

    /**
     * Throws on a null card instead of writing JSON null, so callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: SeriesCard?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("id")
            idAdapter2.toJson(writer, value_.id)
            writer.name("kind")
            idAdapter2.toJson(writer, value_.kind)
            writer.name("version")
            versionAdapter.toJson(writer, value_.version)
            writer.name("widgetConfig")
            widgetConfigAdapter.toJson(writer, value_.widgetConfig)
            writer.name("title")
            titlesAdapter.toJson(writer, value_.titles)
            writer.name("sections")
            widgetsAdapter.toJson(writer, value_.widgets)
            writer.name("hasSeason")
            bySeasonEndpointAdapter.toJson(writer, value_.bySeasonEndpoint)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * Capacity 32 matches "GeneratedJsonAdapter(SeriesCard)": 21 + 10 + 1 characters.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("SeriesCard")
        append(')')
    }
}
