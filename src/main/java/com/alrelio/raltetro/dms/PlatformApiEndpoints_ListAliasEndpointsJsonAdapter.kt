/*
 * Converts ListAliasEndpoints to and from JSON objects keyed "get", "post" and "multi". A single
 * endpoint adapter decodes and encodes all three values. While reading, each matched key clears
 * its own bit in a mask. When all three are cleared the primary constructor is called; otherwise
 * construction goes through Kotlin's defaults constructor, which is looked up by reflection once
 * and kept in a volatile field. Writing emits the three keys in the same fixed order.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_ListAliasEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.ListAliasEndpoints>() {
    /**
     * A name's index here is the bit it clears in mask0 and the position of its constructor
     * parameter: get 0, post 1, multi 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("get", "post", "multi")

    /**
     * One adapter serves all three properties, for reading and for writing.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
            moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "listAliasGetEndpoint")

    @Volatile
    private var cachedConstructor: Constructor<PlatformApiEndpoints.ListAliasEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.ListAliasEndpoints {
        var listAliasGetEndpoint: PlatformApiEndpoint? = null
        var listAliasPostEndpoint: PlatformApiEndpoint? = null
        var listAliasMultiPostEndpoint: PlatformApiEndpoint? = null
        // Bits 0 to 2 start set, meaning "not read". Example: with only get and multi present, -1
        // and -2 gives -2, then -2 and -5 gives -6; bit 1 is still set, so post takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so the loop can move to the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    listAliasGetEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    listAliasPostEndpoint = endpointAdapter.fromJson(reader)
                    // -3 clears bit 1 only; a second post key overwrites the value and leaves the
                    // bit clear.
                    mask0 = mask0 and -3
                }
                2 -> {
                    listAliasMultiPostEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // Every property was present: call the constructor directly, otherwise let the defaults constructor fill the gaps
        if (mask0 == -8) {
            // Reached only when mask0 is -8, that is when all three keys were read, so no default
            // is needed.
            return PlatformApiEndpoints.ListAliasEndpoints(
                    listAliasGetEndpoint = listAliasGetEndpoint,
                    listAliasPostEndpoint = listAliasPostEndpoint,
                    listAliasMultiPostEndpoint = listAliasMultiPostEndpoint
            )
        }
        // Cached after the first lookup; a race between threads at most repeats the reflective
        // lookup.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // The parameter types must match the class's constructor in order, followed by the Int
            // mask and the marker; if they differ, getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor =
 PlatformApiEndpoints.ListAliasEndpoints::class.java.getDeclaredConstructor(
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        PlatformApiEndpoint::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
            cachedConstructor = localConstructor
        }
        // Arguments follow constructor order: the three endpoints, the mask whose set bits select
        // defaults, and null for the marker.
        return localConstructor.newInstance(
        listAliasGetEndpoint,
        listAliasPostEndpoint,
        listAliasMultiPostEndpoint,
      mask0,
        null
      )
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.ListAliasEndpoints?) {
        // Throws instead of writing null, so callers that may pass null must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("get")
        endpointAdapter.toJson(writer, value_.listAliasGetEndpoint)
        writer.name("post")
        endpointAdapter.toJson(writer, value_.listAliasPostEndpoint)
        writer.name("multi")
        endpointAdapter.toJson(writer, value_.listAliasMultiPostEndpoint)
        writer.endObject()
    }

    /**
     * Capacity 61 is the exact length: 21 for the prefix, 39 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.ListAliasEndpoints").append(
                ')')
    }
}
