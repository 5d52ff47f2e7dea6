/*
 * Maps PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints to and from a JSON object with six
 * endpoint entries: "metadata", "create", "update", "list", "listFull" and "delete". Every entry
 * goes through one PlatformApiEndpoint adapter. fromJson clears one bit of mask0 for each key it
 * meets. When all six bits are clear it calls the primary constructor. Otherwise it calls a
 * reflected constructor, kept in constructorCache, that lets the class's defaults fill the gaps.
 * toJson emits all six keys in option order, so its output always has every key.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlatformApiEndpoints_NpvrScheduledRecordingsEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints>() {
    /**
     * A name's index here is its case in fromJson and its bit in mask0; for example "listFull" at
     * index 4 clears 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "create",
            "update", "list", "listFull", "delete")

    /**
     * One adapter is reused for all six entries, since every entry has the type
     * PlatformApiEndpoint.
     */
    private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> = moshi.adapter(PlatformApiEndpoint::class.java,
            emptySet(), "metadataEndpoint")

    @Volatile
    private var constructorCache:
            Constructor<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints {
        reader.beginObject()
        // All bits start set, so a property counts as absent until its key is read.
        var mask0: Int = -1
        var metadataEndpoint: PlatformApiEndpoint? = null
        var create: PlatformApiEndpoint? = null
        var update: PlatformApiEndpoint? = null
        var list: PlatformApiEndpoint? = null
        var listFull: PlatformApiEndpoint? = null
        var delete: PlatformApiEndpoint? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped together with their values, so unknown
                    // fields do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    metadataEndpoint = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    create = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    update = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    list = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    listFull = endpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    delete = endpointAdapter.fromJson(reader)
                    // A key that appears twice keeps its last value; reading it clears the bit
                    // even if the value is null, so null then overrides the default.
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Six cleared bits give ~0x3F, that is 0xfffffffc0 truncated to 0xffffffc0. If only
        // "delete" is missing, mask0 is ~0x1F = 0xffffffe0, bit 0x20 is still set, and the else
        // branch supplies its default.
        if (mask0 == 0xffffffc0.toInt()) {
            return PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints(
                    metadataEndpoint,
                    create,
                    update,
                    list,
                    listFull,
                    delete
            )
        } else {
            // The reflected signature is the six endpoints plus an Int mask and the marker type
            // that Kotlin adds to constructors with default arguments.
            val localConstructor: Constructor<PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints> =
                this.constructorCache ?:
                        PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints::class.java.getDeclaredConstructor(
                    PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                    PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // Missing entries are passed as null, and the constructor swaps each one whose mask
            // bit is set for its default. The final null fills the marker slot.
            val localResult = localConstructor.newInstance(
                    metadataEndpoint,
                    create,
                    update,
                    list,
                    listFull,
                    delete,
                    mask0,
                    null
            )
            return localResult
        }
    }

    override
    fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints?)
    {
        // A null object throws here; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and each one is written even when its
        // endpoint is null.
        writer.name("metadata")
        endpointAdapter.toJson(writer, value_.metadataEndpoint)
        writer.name("create")
        endpointAdapter.toJson(writer, value_.createEndpoint)
        writer.name("update")
        endpointAdapter.toJson(writer, value_.updateEndpoint)
        writer.name("list")
        endpointAdapter.toJson(writer, value_.listEndpoint)
        writer.name("listFull")
        endpointAdapter.toJson(writer, value_.listFullEndpoint)
        writer.name("delete")
        endpointAdapter.toJson(writer, value_.deleteEndpoint)
        writer.endObject()
    }

    override fun toString(): String = buildString(75) {
            append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.NpvrScheduledRecordingsEndpoints").append(')')
            }
}
