/*
 * Converts GameEndpoints to and from JSON with Moshi. fromJson walks the object, decodes the one
 * known key through the endpoint adapter and notes in a bit mask whether that key was seen. The
 * mask then chooses between the primary constructor and Kotlin's defaults constructor, which is
 * looked up by reflection once and cached. toJson writes the same key back through the same
 * adapter.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes GameEndpoints as a JSON object with the single key "getPelritecToken". Other
 * keys are ignored on read.
 */
class PlatformApiEndpoints_GameEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.GameEndpoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("getPelritecToken")

    /**
     * Obtained once per adapter instance and used both to read and to write the endpoint value.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "getPelritecTokenEndpoints")

    @Volatile
    private var cachedConstructor: Constructor<PlatformApiEndpoints.GameEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.GameEndpoints {
        var pelritecTokenEndpoint: PlatformApiEndpoint? = null
        // Starts with every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default; reading the key clears bit 0 and turns -1 into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options select -1, and both name and value are consumed so the
                    // reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pelritecTokenEndpoint = endpointAdapter.fromJson(reader)
                    // The bit is cleared whatever the adapter returned, so a decoded null is
                    // passed on rather than replaced by the default; a repeated key overwrites the
                    // earlier value.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // Every property was present: call the constructor directly, otherwise let the defaults constructor fill the gaps
        if (mask0 == -2) {
            return PlatformApiEndpoints.GameEndpoints(
                    getPelritecTokenEndpoints = pelritecTokenEndpoint
            )
        }
        // Read into a local so the volatile field is read once; two threads that both miss each
        // look up the constructor and store it.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = PlatformApiEndpoints.GameEndpoints::class.java.getDeclaredConstructor(
        PlatformApiEndpoint::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
            cachedConstructor = localConstructor
        }
        // For an empty object the mask stays -1, so getPelritecTokenEndpoints gets its default;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
        pelritecTokenEndpoint,
      mask0,
        null
      )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.GameEndpoints?) {
        // Throws instead of writing null, so callers that may pass null must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getPelritecToken")
        endpointAdapter.toJson(writer, value_.getPelritecTokenEndpoints)
        writer.endObject()
    }

    /**
     * Capacity 56 is the exact result length: 21 for the prefix, 34 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.GameEndpoints").append(')')
    }
}
