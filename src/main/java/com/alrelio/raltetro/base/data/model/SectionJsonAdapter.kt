/*
 * Converts Section to and from JSON with Moshi, using one delegate adapter per property type.
 * fromJson matches each key against options by index, stores the value and clears that property's
 * bit in mask. If every constructor property was read, it calls the primary constructor; otherwise
 * the synthetic defaults constructor fills in the absent ones. The extra mergedFeedItems key is
 * not a property: it goes into Section's shared cache after construction, and toJson writes it
 * back from that cache.
 */
package com.alrelio.raltetro.base.data.model

import java.lang.reflect.Constructor

/**
 * Also reads and writes mergedFeedItems, which is not a constructor param of [Section]
 * and goes through [Section.setMergedFeedItems] and [Section.getCachedFeedItems].
 */
internal class SectionJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Section>() {
    /**
     * selectName returns positions in this list, so the order must match the cases 0 to 6 in
     * fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "title", "model", "id", "kind", "version", "widgetConfig", "mergedFeedItems"
        )
    private val titlesAdapter: com.squareup.moshi.JsonAdapter<List<Translation>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                Translation::class.java
            ), emptySet(), "titles"
        )
    private val feedModelAdapter: com.squareup.moshi.JsonAdapter<BaseFeed> =
        moshi.adapter(
            BaseFeed::class.java, emptySet(), "feedModel"
        )
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val integerAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "version")
    private val widgetConfigAdapter: com.squareup.moshi.JsonAdapter<WidgetConfig> =
        moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")
    private val feedItemsAdapter: com.squareup.moshi.JsonAdapter<List<FeedItem>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                FeedItem::class.java
            ), emptySet(), "mergedFeedItems"
        )
    @Volatile
    private var constructorRef: Constructor<Section>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Section? {
        reader.beginObject()
        // Starts with all bits set. Reading title, model, id, kind, version or widgetConfig clears
        // bit 1, 2, 4, 8, 16 or 32 respectively. An explicit JSON null still clears the bit, so
        // "kind": null gives kind null rather than the default. If only id and kind are read, mask
        // ends as -13, and its set bits tell the defaults constructor to use defaults for titles,
        // feedModel, version and widgetConfig.
        var mask = -1
        var titles: List<Translation>? = null
        var feedModel: BaseFeed? = null
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        // Records that the key appeared, not that its value is non-null. "mergedFeedItems": null
        // still calls setMergedFeedItems(null), which removes any cached list.
        var mergedFeedItemsNonNull = false
        var mergedFeedItems: List<FeedItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    titles = titlesAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    feedModel = feedModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    kind = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    version = integerAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    widgetConfig = widgetConfigAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    mergedFeedItemsNonNull = true
                    mergedFeedItems = feedItemsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning all six properties were present.
        val result = if (mask == -64) {
            Section(titles, feedModel, id, kind, version, widgetConfig)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The defaults constructor takes the six properties, then the int mask, then a
                // marker parameter that is passed as null.
                constructor = Section::class.java.getDeclaredConstructor(
                    List::class.java,
                    BaseFeed::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    WidgetConfig::class.java,
                    Integer.TYPE,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            constructor.newInstance(
                titles,
                feedModel,
                id,
                kind,
                version,
                widgetConfig,
                mask,
                null
            )
        }

        // This runs after construction because the cache key is the finished section's hashCode.
        if (mergedFeedItemsNonNull) {
            result.setMergedFeedItems(mergedFeedItems)
        }

        return result
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: Section?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        titlesAdapter.toJson(writer, value_.titles)
        writer.name("model")
        feedModelAdapter.toJson(writer, value_.feedModel)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("version")
        integerAdapter.toJson(writer, value_.version)
        writer.name("widgetConfig")
        widgetConfigAdapter.toJson(writer, value_.widgetConfig)
        writer.name("mergedFeedItems")
        // Writes the list cached under this section's hashCode, or null when nothing is cached or
        // the entry was evicted.
        feedItemsAdapter.toJson(writer, value_.cachedFeedItems)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Section")
        append(')')
    }
}
