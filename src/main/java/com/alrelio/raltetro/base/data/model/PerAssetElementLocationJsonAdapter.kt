/*
 * Reads and writes PerAssetElementLocation objects as JSON objects with the keys id and channelId.
 * Both keys go through one shared String adapter. fromJson tracks the keys it has seen in a bit
 * mask. It then builds the object through either the plain constructor or the defaults
 * constructor, which it finds once and caches.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PerAssetElementLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PerAssetElementLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId")

    /**
     * Serves both id and channelId, since both fields are nullable strings.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<PerAssetElementLocation>? = null

    override fun fromJson(reader: JsonReader): PerAssetElementLocation {
        var id: String? = null
        var channelId: String? = null

        reader.beginObject()
        // Bit 0 stands for id and bit 1 for channelId; a read clears the bit even when the value
        // is JSON null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    channelId = idAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Keys outside the options list are dropped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits still set in the mask mark absent fields, which the defaults constructor fills in
        return if (mask == -4) {
            // Both bits cleared gives -1 and not 3, which is -4, so both values came from the
            // JSON.
            PerAssetElementLocation(
                id = id,
                channelId = channelId,
            )
        } else {
            // The defaults constructor takes the two strings, the int mask and a marker, and is
            // cached in the volatile field after the first lookup.
            val localConstructor: Constructor<PerAssetElementLocation> =
                this.constructorRef
                    ?: PerAssetElementLocation::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }

            // For example, an empty object leaves the mask at -1, so both fields take their
            // declared null default.
            val instance =
                localConstructor.newInstance(
                    id,
                    channelId,
                    mask,
                    null,
                )

            instance
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PerAssetElementLocation?,
    ) {
        if (value == null) {
            // Null input is refused rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("channelId")
        // The Kotlin property channelId is written under the same key name, channelId.
        idAdapter.toJson(writer, value.channelId)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PerAssetElementLocation)"
}
