/*
 * Reads and writes Info as a JSON object with keys "type" and "info", handing each value to the
 * Moshi adapter for its type. fromJson records which keys appeared in a bit mask. It then uses
 * either the plain constructor or the reflective defaults constructor, which it looks up once and
 * keeps in constructorRef. toJson writes both keys for a non-null value and throws on null.
 */
package com.alrelio.netbox.remotemediaclient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "info")

    private val typeAdapter: JsonAdapter<PlaybackType?> =
        moshi.adapter(PlaybackType::class.java, emptySet(), "type")

    private val mediaInfoAdapter: JsonAdapter<MediaInfo?> =
        moshi.adapter(MediaInfo::class.java, emptySet(), "mediaInfo")

    @Volatile
    private var constructorRef: Constructor<Info>? = null

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Info)") }

    override fun fromJson(reader: JsonReader): Info {
        var info: PlaybackType? = null
        var mediaInfo: MediaInfo? = null
        // Starts with every bit set; bit 0 is cleared when "type" is read and bit 1 when "info" is
        // read, even if the value read is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    info = typeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    mediaInfo = mediaInfoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, so every parameter was supplied. For example, only
        // "type" present leaves -2 and takes the reflective path, where the still-set bit makes
        // the defaults constructor use mediaInfo's default.
        return if (mask == -4) {
            Info(info, mediaInfo)
        } else {
            val localConstructor = constructorRef ?: Info::class.java.getDeclaredConstructor(
                PlaybackType::class.java,
                MediaInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                info,
                mediaInfo,
                mask,
                null as Any?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.name("info")
            mediaInfoAdapter.toJson(writer, value.mediaInfo)
            writer.endObject()
        }
    }
}
