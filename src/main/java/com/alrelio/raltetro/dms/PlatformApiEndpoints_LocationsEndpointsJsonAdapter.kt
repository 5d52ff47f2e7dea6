/*
 * Converts LocationsEndpoints to and from JSON objects with six endpoint keys. A single endpoint
 * adapter handles every value. fromJson matches keys by index, stores each decoded endpoint in a
 * local and clears that index's bit in a mask, skipping keys it does not know. After the object
 * closes, a fully cleared mask goes to the primary constructor; any bit still set goes to Kotlin's
 * defaults constructor, which is found by reflection on first need and cached in a volatile field.
 * toJson writes all six keys in the fixed options order. Five of the JSON names differ from the
 * property names they fill.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_LocationsEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.LocationsEndpoints>() {
    /**
     * The order fixes indexes 0 to 5 and thus the bit each key clears; epgForAsset fills
     * epgLocationsEndpoint, catchupForAsset fills catchupLocationsEndpoint, deeplinkForAsset fills
     * deeplinkLocationsEndpoint, vodForAsset fills vodLocationsEndpoint and gameForAsset fills
     * gameLocationsEndpoint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("epg", "epgForAsset", "catchupForAsset", "deeplinkForAsset", "vodForAsset", "gameForAsset")

    /**
     * One adapter serves all six properties; it is created once, with the adapter instance.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
        moshi.adapter(
            PlatformApiEndpoint::class.java,
            emptySet(),
            "epgEndpoint"
        )

    @Volatile
    private var cachedConstructor: Constructor<PlatformApiEndpoints.LocationsEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.LocationsEndpoints {
        var epgEndpoint: PlatformApiEndpoint? = null
        var epgForAssetEndpoint: PlatformApiEndpoint? = null
        var catchupForAssetEndpoint: PlatformApiEndpoint? = null
        var deeplinkForAssetEndpoint: PlatformApiEndpoint? = null
        var vodForAssetEndpoint: PlatformApiEndpoint? = null
        var gameForAssetEndpoint: PlatformApiEndpoint? = null
        // Bits 0 to 5 start set. Reading all six keys clears them and leaves -64. Example: with
        // only "epg" present the mask ends at -2, so bits 1 to 5 make the other five endpoints
        // take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are consumed, so keys not listed in options
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    epgEndpoint = endpointAdapter.fromJson(reader)
                    // -2 clears bit 0 only; each later case clears its own bit the same way, using
                    // the bitwise complement of 1 shifted by its index.
                    mask0 = mask0 and -2
                }

                1 -> {
                    epgForAssetEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    catchupForAssetEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }

                3 -> {
                    deeplinkForAssetEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }

                4 -> {
                    vodForAssetEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }

                5 -> {
                    gameForAssetEndpoint = endpointAdapter.fromJson(reader)
                    // -33 clears bit 5, the last of the six; a repeated key overwrites the stored
                    // endpoint and leaves the bit clear.
                    mask0 = mask0 and -33
                }
            }
        }
        reader.endObject()
        // Every property was present: call the constructor directly, otherwise let the defaults constructor fill the gaps
        if (mask0 == -64) {
            // Named arguments map the locals onto the property names; the five ForAsset locals
            // feed the properties named ...LocationsEndpoint.
            return PlatformApiEndpoints.LocationsEndpoints(
                epgEndpoint = epgEndpoint,
                epgLocationsEndpoint = epgForAssetEndpoint,
                catchupLocationsEndpoint = catchupForAssetEndpoint,
                deeplinkLocationsEndpoint = deeplinkForAssetEndpoint,
                vodLocationsEndpoint = vodForAssetEndpoint,
                gameLocationsEndpoint = gameForAssetEndpoint
            )
        }
        // Read into a local so the volatile field is read once; two threads that both miss each
        // perform the lookup.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // The signature is six endpoint types, the Int mask and the marker, in constructor
            // order; if it does not match the class, getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor = PlatformApiEndpoints.LocationsEndpoints::class.java.getDeclaredConstructor(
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
        // The mask is passed unchanged: each set bit makes the matching parameter use its default
        // instead of the null in its local.
        return localConstructor.newInstance(
            epgEndpoint,
            epgForAssetEndpoint,
            catchupForAssetEndpoint,
            deeplinkForAssetEndpoint,
            vodForAssetEndpoint,
            gameForAssetEndpoint,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.LocationsEndpoints?) {
        // Throws instead of writing null, so callers that may pass null must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order whether or not its property is null; null values
        // go through the endpoint adapter like any other value.
        writer.beginObject()
        writer.name("epg")
        endpointAdapter.toJson(writer, value_.epgEndpoint)
        writer.name("epgForAsset")
        endpointAdapter.toJson(writer, value_.epgLocationsEndpoint)
        writer.name("catchupForAsset")
        endpointAdapter.toJson(writer, value_.catchupLocationsEndpoint)
        writer.name("deeplinkForAsset")
        endpointAdapter.toJson(writer, value_.deeplinkLocationsEndpoint)
        writer.name("vodForAsset")
        endpointAdapter.toJson(writer, value_.vodLocationsEndpoint)
        writer.name("gameForAsset")
        endpointAdapter.toJson(writer, value_.gameLocationsEndpoint)
        writer.endObject()
    }

    /**
     * Capacity 61 is the exact length: 21 for the prefix, 39 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
            .append("PlatformApiEndpoints.LocationsEndpoints")
            .append(')')
    }
}
