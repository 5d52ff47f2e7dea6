/*
 * Converts MetadataEndpoints to and from JSON objects with eleven endpoint keys. One endpoint
 * adapter reads and writes every value. fromJson matches each key to its index, keeps the decoded
 * endpoint in a local and clears the bit for that index in a mask, skipping keys it does not know.
 * Once the object closes, a mask with all eleven bits cleared leads to the primary constructor;
 * any bit still set leads to Kotlin's defaults constructor, which is looked up by reflection on
 * first need and cached. toJson writes all eleven keys in the fixed options order. The "record"
 * key maps to the property recordingMetadataEndpoint.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_MetadataEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.MetadataEndpoints>() {
    /**
     * The position of each name gives its index 0 to 10, which is both the mask bit it clears and
     * its constructor parameter position; "record" is index 9 and "channels" index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("program", "series", "image",
            "imageWithVariant", "schedule", "catchup", "app", "vod", "game", "record", "channels")

    /**
     * One adapter serves all eleven properties; it is created once, with the adapter instance.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "programMetadataEndpoint")

    @Volatile
    private var cachedConstructor: Constructor<PlatformApiEndpoints.MetadataEndpoints>? = null

    /**
     * Key order in the input does not matter, since each case writes its own local and clears its
     * own bit.
     */
    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.MetadataEndpoints {
        var programMetadataEndpoint: PlatformApiEndpoint? = null
        var seriesMetadataEndpoint: PlatformApiEndpoint? = null
        var imageMetadataEndpoint: PlatformApiEndpoint? = null
        var imageWithVariantMetadataEndpoint: PlatformApiEndpoint? = null
        var scheduleMetadataEndpoint: PlatformApiEndpoint? = null
        var catchupMetadataEndpoint: PlatformApiEndpoint? = null
        var appMetadataEndpoint: PlatformApiEndpoint? = null
        var vodMetadataEndpoint: PlatformApiEndpoint? = null
        var gameMetadataEndpoint: PlatformApiEndpoint? = null
        var recordMetadataEndpoint: PlatformApiEndpoint? = null
        var channelsMetadataEndpoint: PlatformApiEndpoint? = null
        // Bits 0 to 10 start set, meaning "not read". Clearing all eleven gives -2048, the value
        // the direct constructor path checks for.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are both consumed so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    programMetadataEndpoint = endpointAdapter.fromJson(reader)
                    // Each case ANDs with the bitwise complement of 1 shifted by its index: -2 is
                    // the complement of 1, for bit 0.
                    mask0 = mask0 and -2
                }
                1 -> {
                    seriesMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    imageMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    imageWithVariantMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    scheduleMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    catchupMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    appMetadataEndpoint = endpointAdapter.fromJson(reader)
                    // -65 is the complement of 64, so it clears bit 6 for "app" only.
                    mask0 = mask0 and -65
                }
                7 -> {
                    vodMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    gameMetadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    recordMetadataEndpoint = endpointAdapter.fromJson(reader)
                    // -513 clears bit 9; the "record" value lands in recordMetadataEndpoint and
                    // later fills recordingMetadataEndpoint.
                    mask0 = mask0 and -513
                }
                10 -> {
                    channelsMetadataEndpoint = endpointAdapter.fromJson(reader)
                    // -1025 is the complement of 1024, the last bit; a repeated key overwrites the
                    // value and leaves the bit clear.
                    mask0 = mask0 and -1025
                }
            }
        }
        reader.endObject()
        // Every property was present: call the constructor directly, otherwise let the defaults constructor fill the gaps
        if (mask0 == -2048) {
            // All eleven keys were read, so every argument comes from the input, including any
            // null the adapter returned.
            return PlatformApiEndpoints.MetadataEndpoints(
                    programMetadataEndpoint = programMetadataEndpoint,
                    seriesMetadataEndpoint = seriesMetadataEndpoint,
                    imageMetadataEndpoint = imageMetadataEndpoint,
                    imageWithVariantMetadataEndpoint = imageWithVariantMetadataEndpoint,
                    scheduleMetadataEndpoint = scheduleMetadataEndpoint,
                    catchupMetadataEndpoint = catchupMetadataEndpoint,
                    appMetadataEndpoint = appMetadataEndpoint,
                    vodMetadataEndpoint = vodMetadataEndpoint,
                    gameMetadataEndpoint = gameMetadataEndpoint,
                    recordingMetadataEndpoint = recordMetadataEndpoint,
                    channelsMetadataEndpoint = channelsMetadataEndpoint
            )
        }
        // Read into a local so the volatile field is read once; two threads that both miss each
        // look the constructor up.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // The signature is eleven endpoint types, the Int mask and the marker, in constructor
            // order; if it does not match the class, getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor =
 PlatformApiEndpoints.MetadataEndpoints::class.java.getDeclaredConstructor(
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
            cachedConstructor = localConstructor
        }
        // Example: if every key but "channels" was read, the mask is -1024; bit 10 is still set,
        // so channelsMetadataEndpoint takes its default while the other ten come from the input.
        return localConstructor.newInstance(
        programMetadataEndpoint,
        seriesMetadataEndpoint,
        imageMetadataEndpoint,
        imageWithVariantMetadataEndpoint,
        scheduleMetadataEndpoint,
        catchupMetadataEndpoint,
        appMetadataEndpoint,
        vodMetadataEndpoint,
        gameMetadataEndpoint,
        recordMetadataEndpoint,
        channelsMetadataEndpoint,
      mask0,
        null
      )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.MetadataEndpoints?) {
        // Throws instead of writing null, so callers that may pass null must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in options order whatever their values, so the output can be
        // read back by fromJson without defaults being applied.
        writer.beginObject()
        writer.name("program")
        endpointAdapter.toJson(writer, value_.programMetadataEndpoint)
        writer.name("series")
        endpointAdapter.toJson(writer, value_.seriesMetadataEndpoint)
        writer.name("image")
        endpointAdapter.toJson(writer, value_.imageMetadataEndpoint)
        writer.name("imageWithVariant")
        endpointAdapter.toJson(writer, value_.imageWithVariantMetadataEndpoint)
        writer.name("schedule")
        endpointAdapter.toJson(writer, value_.scheduleMetadataEndpoint)
        writer.name("catchup")
        endpointAdapter.toJson(writer, value_.catchupMetadataEndpoint)
        writer.name("app")
        endpointAdapter.toJson(writer, value_.appMetadataEndpoint)
        writer.name("vod")
        endpointAdapter.toJson(writer, value_.vodMetadataEndpoint)
        writer.name("game")
        endpointAdapter.toJson(writer, value_.gameMetadataEndpoint)
        // Writes from recordingMetadataEndpoint under "record", mirroring how fromJson reads that
        // key.
        writer.name("record")
        endpointAdapter.toJson(writer, value_.recordingMetadataEndpoint)
        writer.name("channels")
        endpointAdapter.toJson(writer, value_.channelsMetadataEndpoint)
        writer.endObject()
    }

    /**
     * Capacity 60 is the exact length: 21 for the prefix, 38 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.MetadataEndpoints").append(')')
    }
}
