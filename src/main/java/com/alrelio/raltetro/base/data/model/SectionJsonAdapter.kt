package com.alrelio.raltetro.base.data.model

import java.lang.reflect.Constructor

/**
 * Also reads and writes mergedFeedItems, which is not a constructor param of [Section]
 * and goes through [Section.setMergedFeedItems] and [Section.getCachedFeedItems].
 */
internal class SectionJsonAdapter(moshi: yq.y_2) : yq.l_2<Section>() {
    /**
     * The position in this list is the case number in fromJson, so reordering the names breaks the
     * mapping.
     */
    private val options: yq.p_2.b_2 =
        yq.p_2.b_2.a(
            "title", "model", "id", "kind", "version", "widgetConfig", "mergedFeedItems"
        )
    private val titlesAdapter: yq.l_2<List<Translation>> =
        moshi.a(
            yq.b0_2.d(
                List::class.java,
                Translation::class.java
            ), emptySet(), "titles"
        )
    private val feedModelAdapter: yq.l_2<BaseFeed> =
        moshi.a(
            BaseFeed::class.java, emptySet(), "feedModel"
        )
    private val stringAdapter: yq.l_2<String> =
        moshi.a(String::class.java, emptySet(), "id")
    private val integerAdapter: yq.l_2<Int> =
        moshi.a(Int::class.javaObjectType, emptySet(), "version")
    private val widgetConfigAdapter: yq.l_2<WidgetConfig> =
        moshi.a(WidgetConfig::class.java, emptySet(), "widgetConfig")
    private val feedItemsAdapter: yq.l_2<List<FeedItem>> =
        moshi.a(
            yq.b0_2.d(
                List::class.java,
                FeedItem::class.java
            ), emptySet(), "mergedFeedItems"
        )
    @Volatile
    private var constructorRef: Constructor<Section>? = null

    override fun fromJson(reader: yq.p_2): Section? {
        reader.g()
        // Bits 0-5 start set and stand for the six constructor params. Reading a key clears its
        // bit, even when its value is null, so an explicit null overrides the default.
        var mask = -1
        var titles: List<Translation>? = null
        var feedModel: BaseFeed? = null
        var id: String? = null
        var kind: String? = null
        var version: Int? = null
        var widgetConfig: WidgetConfig? = null
        var mergedFeedItemsNonNull = false
        var mergedFeedItems: List<FeedItem>? = null
        while (reader.B()) {
            when (reader.p0(options)) {
                -1 -> {
                    reader.E0()
                    reader.I0()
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
                    // Set even for a JSON null. An explicit null then clears the cache entry,
                    // while an absent key leaves it as it is.
                    mergedFeedItemsNonNull = true
                    mergedFeedItems = feedItemsAdapter.fromJson(reader)
                }
            }
        }
        reader.k()
        // -64 is -1 with bits 0-5 cleared, meaning all six keys were seen. Otherwise the
        // default-args constructor fills every param whose bit is still set. Example: reading only
        // "id" gives mask -5, so kind becomes "sectionList" and version becomes 0.
        val result = if (mask == -64) {
            Section(titles, feedModel, id, kind, version, widgetConfig)
        } else {
            // Looked up once and kept. Two threads may both look it up, and either result is the
            // same constructor.
            var constructor = constructorRef
            if (constructor == null) {
                constructor = Section::class.java.getDeclaredConstructor(
                    List::class.java,
                    BaseFeed::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    WidgetConfig::class.java,
                    Integer.TYPE,
                    ar.c_2.c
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

        // Must run after construction, because the cache key is the finished section's hashCode().
        if (mergedFeedItemsNonNull) {
            result.setMergedFeedItems(mergedFeedItems)
        }

        return result
    }

    override fun toJson(
        writer: yq.u_2,
        value_: Section?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.h()
        writer.G("title")
        titlesAdapter.toJson(writer, value_.titles)
        writer.G("model")
        feedModelAdapter.toJson(writer, value_.feedModel)
        writer.G("id")
        stringAdapter.toJson(writer, value_.id)
        writer.G("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.G("version")
        integerAdapter.toJson(writer, value_.version)
        writer.G("widgetConfig")
        widgetConfigAdapter.toJson(writer, value_.widgetConfig)
        writer.G("mergedFeedItems")
        // Writes null when nothing is cached under this section's hashCode().
        feedItemsAdapter.toJson(writer, value_.getCachedFeedItems())
        writer.B()
    }

    /**
     * 29 is the length of "GeneratedJsonAdapter(Section)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Section")
        append(')')
    }
}
