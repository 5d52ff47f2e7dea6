/*
 * Reads and writes PlatformApiEndpoints.DataCollectionEndpoints as a JSON object with the keys
 * hotStack, coldStack and getCollectorId. All three hold a PlatformApiEndpoint handled by one
 * shared adapter. fromJson tracks seen keys in a bitmask and uses the plain constructor when all
 * three appear, or a cached reflective constructor that applies defaults otherwise. toJson writes
 * all three keys in fixed order.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_DataCollectionEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.DataCollectionEndpoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hotStack", "coldStack",
            "getCollectorId")

    /**
     * One adapter serves all three fields because they share the PlatformApiEndpoint type.
     */
    private val hotStackEndpointAdapter: JsonAdapter<PlatformApiEndpoint> = moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "hotStackEndpoint")

    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.DataCollectionEndpoints>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlatformApiEndpoints.DataCollectionEndpoints)"

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.DataCollectionEndpoints {
        var hotStack: PlatformApiEndpoint? = null
        var coldStack: PlatformApiEndpoint? = null
        var getCollectorId: PlatformApiEndpoint? = null
        // Bits of properties still left at their default values
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options: 0 is hotStack, 1 is coldStack and 2 is
            // getCollectorId. Unknown keys give -1 and are skipped with their values.
            when (reader.selectName(options)) {
                0 -> {
                    hotStack = hotStackEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    coldStack = hotStackEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    getCollectorId = hotStackEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its three low bits cleared is -8. If only hotStack arrives, mask0 is -2 with
        // bits 0x2 and 0x4 still set, and the reflective constructor gives coldStack and
        // getCollectorId their defaults.
        if (mask0 == -8) {
            return PlatformApiEndpoints.DataCollectionEndpoints(hotStack, coldStack,
                    getCollectorId)
        }
        // Looked up the first time a partial object is read, then kept in constructorRef. The
        // final null passed to newInstance fills the marker parameter.
        val localConstructor: Constructor<PlatformApiEndpoints.DataCollectionEndpoints> =
                this.constructorRef
                ?: PlatformApiEndpoints.DataCollectionEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                        PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(hotStack, coldStack, getCollectorId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.DataCollectionEndpoints?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("hotStack")
        hotStackEndpointAdapter.toJson(writer, value.hotStackEndpoint)
        writer.name("coldStack")
        hotStackEndpointAdapter.toJson(writer, value.coldStackEndpoint)
        // The getCollectorId key is written from the collectorIdEndpoint property, and the stack
        // keys from properties with an Endpoint suffix.
        writer.name("getCollectorId")
        hotStackEndpointAdapter.toJson(writer, value.collectorIdEndpoint)
        writer.endObject()
    }
}
