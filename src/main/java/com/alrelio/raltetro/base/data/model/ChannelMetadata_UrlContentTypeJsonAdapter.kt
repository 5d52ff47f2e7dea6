/*
 * Converts ChannelMetadata.UrlContentType to and from a JSON object with a single "playbacks" key,
 * handing the list to a Moshi adapter for List<PlaybackUrl>. Reading tracks in a one-bit mask
 * whether the key appeared. It then chooses between the plain constructor and the reflected
 * defaults constructor, which is cached in a volatile field.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ChannelMetadata_UrlContentTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChannelMetadata.UrlContentType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playbacks")

    private val nullableListOfPlaybackUrlAdapter: JsonAdapter<List<PlaybackUrl>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaybackUrl::class.java),
        emptySet(), "playbacks")

    @Volatile
    private var constructorRef: Constructor<ChannelMetadata.UrlContentType>? = null

    /**
     * Capacity 52 equals the length of the produced text.
     */
    override fun toString(): String = buildString(52) { 
        append("GeneratedJsonAdapter(").append("ChannelMetadata.UrlContentType").append(
        ')') 
    }

    override fun toJson(writer: JsonWriter, value: ChannelMetadata.UrlContentType?) {
        if (value == null) {
            // Null values are rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playbacks")
        nullableListOfPlaybackUrlAdapter.toJson(writer, value.playbacks)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChannelMetadata.UrlContentType {
        reader.beginObject()
        var playbacks: List<PlaybackUrl>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than "playbacks" are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                    continue 
                }
                0 -> {
                    playbacks = nullableListOfPlaybackUrlAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null overrides the
                    // class's default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                    continue 
                }
            }
        }
        reader.endObject()

        // Matches only when "playbacks" was present; the primary constructor then gets the read
        // value directly.
        return if (mask0 == 0xFFFFFFFE.toInt()) { 
            ChannelMetadata.UrlContentType(
                playbacks = playbacks
            )
        } else { 
            // Reached when the key was absent: mask0 stays -1 with bit 0 set, so the defaults
            // constructor uses the declared default for playbacks. The constructor is looked up
            // once and kept in constructorRef.
            val localConstructor: Constructor<ChannelMetadata.UrlContentType> = this.constructorRef ?:
                ChannelMetadata.UrlContentType::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { this.constructorRef = it }
            localConstructor.newInstance(playbacks, mask0, null)
        }
    }
}
