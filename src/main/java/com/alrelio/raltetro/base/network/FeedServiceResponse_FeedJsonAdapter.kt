/*
 * Moshi adapter between JSON objects and FeedServiceResponse.Feed that maps the "feed" key to
 * feedItems through a list adapter for FeedItem. fromJson records in a bit mask whether the key
 * was seen. When it was, the normal constructor runs; otherwise a synthetic constructor found by
 * reflection receives the mask, so the declared default of feedItems applies. That constructor is
 * looked up once and cached in a volatile field.
 */
package com.alrelio.raltetro.base.network

import com.alrelio.raltetro.base.data.model.FeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FeedServiceResponse_FeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedServiceResponse.Feed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feed")

    /**
     * Both Kotlin List and MutableList map to java.util.List, so this parameterized type describes
     * List<FeedItem>.
     */
    private val listOfFeedItemAdapter: JsonAdapter<List<FeedItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FeedItem::class.java
            ),
            emptySet(),
            "feedItems"
        )

    @Volatile
    private var constructorRef: Constructor<FeedServiceResponse.Feed>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FeedServiceResponse.Feed").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeedServiceResponse.Feed {
        var feedItems: List<FeedItem>? = null
        // All bits set means every parameter takes its default; clearing bit 0 marks feedItems as
        // given, so -1 and -2 yields -2.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feedItems = listOfFeedItemAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -2 means the key was present, even when its value was JSON null.
        if (mask0 == -2) {
            return FeedServiceResponse.Feed(
                feedItems = feedItems
            )
        } else {
            // Field absent: use the synthetic constructor so the default value applies
            val localConstructor: Constructor<FeedServiceResponse.Feed> = constructorRef
                    ?: FeedServiceResponse.Feed::class.java.getDeclaredConstructor(
                            MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it}
            // The arguments are the value, the mask telling Kotlin which defaults to apply, and
            // null for the marker parameter.
            return localConstructor.newInstance(
                feedItems,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FeedServiceResponse.Feed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        listOfFeedItemAdapter.toJson(writer, value_.feedItems)
        writer.endObject()
    }
}
