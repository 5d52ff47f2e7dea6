/*
 * Reads and writes MediaInfo as a JSON object with the single key "speed". fromJson records in a
 * mask whether speed appeared, then uses either the plain constructor or a cached reflective
 * defaults constructor. toJson throws on a null value.
 */
package com.alrelio.netbox.remotemediaclient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MediaInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("speed")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "speed")

    @Volatile
    private var constructorRef: Constructor<MediaInfo>? = null

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(MediaInfo)") }

    override fun fromJson(reader: JsonReader): MediaInfo {
        var speed = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for speed throws rather than falling back to 0.
                    speed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "speed",
                        "speed",
                        reader
                    )
                    // Clears bit 0, the flag for speed's default.
                    mask = -2
                }
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means speed was present; a missing speed leaves -1, and the defaults constructor
        // fills in 0, so {} yields MediaInfo(0).
        return if (mask == -2) {
            MediaInfo(speed)
        } else {
            // The lookup result is stored in constructorRef so later calls skip the reflection.
            val localConstructor = constructorRef ?: MediaInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                speed,
                mask,
                null as Any?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("speed")
            intAdapter.toJson(writer, value.speed)
            writer.endObject()
        }
    }
}
