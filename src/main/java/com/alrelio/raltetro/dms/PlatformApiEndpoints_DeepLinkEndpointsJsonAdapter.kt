/*
 * Reads and writes PlatformApiEndpoints.DeepLinkEndpoints as a JSON object with the keys program
 * and series, both holding a PlatformApiEndpoint. fromJson records in a bitmask which keys
 * appeared. It builds the object directly when both did, or through a cached reflective
 * constructor that applies default values for the missing ones. toJson always writes both keys,
 * program first.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_DeepLinkEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.DeepLinkEndpoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("program", "series")

    /**
     * Shared by program and series, which both have the PlatformApiEndpoint type.
     */
    private val deepLinkProgramEndpointAdapter: JsonAdapter<PlatformApiEndpoint> = moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "deepLinkProgramEndpoint")

    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.DeepLinkEndpoints>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlatformApiEndpoints.DeepLinkEndpoints)"

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.DeepLinkEndpoints {
        var program: PlatformApiEndpoint? = null
        var series: PlatformApiEndpoint? = null
        // Bits of properties still left at their default values
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is program and 1 is series, following the order in options. Any other key yields
            // -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    program = deepLinkProgramEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    series = deepLinkProgramEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, meaning both keys were read. With only series
        // present, mask0 is -3, so program keeps its default through the reflective constructor.
        if (mask0 == -4) {
            return PlatformApiEndpoints.DeepLinkEndpoints(program, series)
        }
        // The constructor is fetched on the first partial read and then reused from
        // constructorRef. The null passed last to newInstance occupies the marker parameter.
        val localConstructor: Constructor<PlatformApiEndpoints.DeepLinkEndpoints> =
                this.constructorRef
                ?: PlatformApiEndpoints.DeepLinkEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(program, series, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.DeepLinkEndpoints?) {
        // A null value throws; writing null needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("program")
        deepLinkProgramEndpointAdapter.toJson(writer, value.deepLinkProgramEndpoint)
        writer.name("series")
        deepLinkProgramEndpointAdapter.toJson(writer, value.deepLinkSeriesEndpoint)
        writer.endObject()
    }
}
