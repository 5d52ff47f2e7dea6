/*
 * Reads and writes VolumeInternal as a JSON object with keys "volume" and "muted". volume has no
 * default, so fromJson fails when it is missing or null. muted is tracked in a mask that chooses
 * between the plain constructor and a cached reflective defaults constructor. toJson writes both
 * keys and throws on a null value.
 */
package com.alrelio.netbox.remotemediaclient

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VolumeInternalJsonAdapter(moshi: Moshi) : JsonAdapter<VolumeInternal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("volume", "muted")

    private val volumeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "volume")

    private val mutedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "muted")

    @Volatile
    private var constructorRef: Constructor<VolumeInternal>? = null

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(VolumeInternal)") }

    override fun fromJson(reader: JsonReader): VolumeInternal {
        // Nullable so that a missing key can be told apart from a read value after the loop.
        var volume: Int? = null
        var muted = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    volume = volumeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "volume",
                        "volume",
                        reader
                    )
                }
                1 -> {
                    muted = mutedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "muted",
                        "muted",
                        reader
                    )
                    // Clears bit 1, the flag for muted's default; volume has no default, so no bit
                    // is cleared for it.
                    mask = -3
                }
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means muted was present, as in {"volume":5,"muted":true}. {"volume":5} leaves -1 and
        // goes through the defaults constructor, which supplies false.
        return if (mask == -3) {
            // The missing-volume check runs only after endObject, so the whole object is consumed
            // before Util.missingProperty throws.
            VolumeInternal(
                volume ?: throw Util.missingProperty(
                    "volume",
                    "volume",
                    reader
                ), muted
            )
        } else {
            // The constructor is cached in constructorRef after the first lookup; the volume check
            // repeats here because this branch also needs a non-null Int.
            val localConstructor =
                constructorRef ?: VolumeInternal::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                volume ?: throw Util.missingProperty(
                    "volume",
                    "volume",
                    reader
                ), muted, mask, null as Any?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VolumeInternal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("volume")
            volumeAdapter.toJson(writer, value.volume)
            writer.name("muted")
            mutedAdapter.toJson(writer, value.muted)
            writer.endObject()
        }
    }
}
