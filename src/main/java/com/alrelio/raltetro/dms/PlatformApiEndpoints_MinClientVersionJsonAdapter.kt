/*
 * Converts MinClientVersion to and from a JSON object whose one known key, "android", holds a
 * string. fromJson reads through a String adapter and records in a bit mask whether the key
 * appeared. If it did, the primary constructor is called; otherwise Kotlin's defaults constructor,
 * found by reflection once and cached, supplies the default. toJson writes the key back through
 * the same String adapter.
 */
package com.alrelio.raltetro.dms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_MinClientVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.MinClientVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    /**
     * Obtained once and used both to read and to write androidVersionCode.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "androidVersionCode")

    @Volatile
    private var cachedConstructor: Constructor<PlatformApiEndpoints.MinClientVersion>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.MinClientVersion {
        var androidVersionCode: String? = null
        // Bit 0 starts set and means "android not read"; reading the key turns -1 into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    androidVersionCode = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever the String adapter returned, so a decoded null
                    // is kept rather than replaced by the default.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // Every property was present: call the constructor directly, otherwise let the defaults constructor fill the gaps
        if (mask0 == -2) {
            return PlatformApiEndpoints.MinClientVersion(
                    androidVersionCode = androidVersionCode
            )
        }
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // The signature is String, the Int mask and the marker; if it does not match the
            // class, getDeclaredConstructor throws NoSuchMethodException.
            localConstructor =
 PlatformApiEndpoints.MinClientVersion::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = localConstructor
        }
        // For an empty object the mask stays -1, so androidVersionCode takes its declared default.
        return localConstructor.newInstance(
        androidVersionCode,
      mask0,
        null
      )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.MinClientVersion?) {
        // Throws instead of writing null, so callers that may pass null must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.androidVersionCode)
        writer.endObject()
    }

    /**
     * Capacity 59 is the exact length: 21 for the prefix, 37 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.MinClientVersion")
                .append(')')
    }
}
