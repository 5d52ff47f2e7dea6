/*
 * Reads and writes PlatformApiEndpoints.NpvrRecordingsEndpoints as a JSON object with seven
 * endpoint entries, "future", "metadata", "list", "stop", "delete", "retry" and "quota", which map
 * to properties such as futureEndpoint and metadataEndpoint. All seven share one
 * PlatformApiEndpoint adapter taken from Moshi. fromJson marks each key it sees in a bit of mask0.
 * It uses the primary constructor when all seven keys appeared, and otherwise a cached reflected
 * constructor that gives the missing properties their declared defaults. toJson always writes all
 * seven keys, in the same order as options.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlatformApiEndpoints_NpvrRecordingsEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.NpvrRecordingsEndpoints>() {
    /**
     * JSON names are shorter than the property names. A name's index here is both its when case
     * and its bit, so "quota" at index 6 owns bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("future", "metadata",
            "list", "stop", "delete", "retry", "quota")

    /**
     * One adapter serves all seven fields because they all have the type PlatformApiEndpoint.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> = moshi.adapter(PlatformApiEndpoint::class.java,
            emptySet(), "futureEndpoint")

    @Volatile
    private var constructorCache: Constructor<PlatformApiEndpoints.NpvrRecordingsEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.NpvrRecordingsEndpoints {
        reader.beginObject()
        // -1 has all 32 bits set, so each property counts as missing until its key is read.
        var mask0: Int = -1
        var futureEndpoint: PlatformApiEndpoint? = null
        var metadata: PlatformApiEndpoint? = null
        var list: PlatformApiEndpoint? = null
        var stop: PlatformApiEndpoint? = null
        var delete: PlatformApiEndpoint? = null
        var retry: PlatformApiEndpoint? = null
        var quota: PlatformApiEndpoint? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value leaves the reader at the next key when
                    // a name is not in options.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    futureEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    metadata = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    list = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    stop = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    delete = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    retry = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    quota = endpointAdapter.fromJson(reader)
                    // Each case clears only its own bit, so a repeated key overwrites the earlier
                    // value without touching the other bits.
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Seven cleared low bits give ~0x7F, that is 0xffffff80. With only "future" and "list"
        // present, mask0 is ~0x5 = 0xfffffffa, this test fails, and the other five take their
        // defaults.
        if (mask0 == 0xffffff80.toInt()) {
            return PlatformApiEndpoints.NpvrRecordingsEndpoints(
                    futureEndpoint,
                    metadata,
                    list,
                    stop,
                    delete,
                    retry,
                    quota
            )
        } else {
            // The looked-up signature is seven endpoints, then an Int mask and the marker type
            // that Kotlin appends to constructors with default arguments.
            val localConstructor: Constructor<PlatformApiEndpoints.NpvrRecordingsEndpoints> =
                this.constructorCache ?:
                        PlatformApiEndpoints.NpvrRecordingsEndpoints::class.java.getDeclaredConstructor(
                    PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // Absent values are still passed as null; the constructor replaces each one whose mask
            // bit is still set with its default.
            val localResult = localConstructor.newInstance(
                    futureEndpoint,
                    metadata,
                    list,
                    stop,
                    delete,
                    retry,
                    quota,
                    mask0,
                    null
            )
            return localResult
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.NpvrRecordingsEndpoints?) {
        // Null input throws instead of writing JSON null, so callers with nullable values need
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its endpoint is null, and the shared adapter handles that
        // null. This keeps the output complete for fromJson.
        writer.name("future")
        endpointAdapter.toJson(writer, value_.futureEndpoint)
        writer.name("metadata")
        endpointAdapter.toJson(writer, value_.metadataEndpoint)
        writer.name("list")
        endpointAdapter.toJson(writer, value_.listEndpoint)
        writer.name("stop")
        endpointAdapter.toJson(writer, value_.stopEndpoint)
        writer.name("delete")
        endpointAdapter.toJson(writer, value_.deleteEndpoint)
        writer.name("retry")
        endpointAdapter.toJson(writer, value_.retryEndpoint)
        writer.name("quota")
        endpointAdapter.toJson(writer, value_.quotaEndpoint)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.NpvrRecordingsEndpoints").append(')')
            }
}
