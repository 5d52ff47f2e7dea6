/*
 * Reads and writes PlatformApiEndpoints.EntitlementEndpoints as a JSON object with the keys get
 * and release, mapped to the getEndpoint and releaseEndpoint properties. A bitmask set while
 * reading shows whether both keys arrived. If they did, the plain constructor is called; if not, a
 * reflective constructor, cached after first use, supplies defaults. Writing emits get and then
 * release.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PlatformApiEndpoints_EntitlementEndpointsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlatformApiEndpoints.EntitlementEndpoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("get", "release")

    /**
     * The same PlatformApiEndpoint adapter reads and writes both get and release.
     */
    private val getEndpointAdapter: JsonAdapter<PlatformApiEndpoint> = moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "getEndpoint")

    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints.EntitlementEndpoints>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlatformApiEndpoints.EntitlementEndpoints)"

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.EntitlementEndpoints {
        var get: PlatformApiEndpoint? = null
        var release: PlatformApiEndpoint? = null
        // Bits of properties still left at their default values
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is get and 1 is release, matching options. -1 marks an unknown key, whose
            // value is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    get = getEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    release = getEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared turns -1 into -4. If only get is present, mask0 is -2, leaving bit 0x2
        // set, so release receives its default.
        if (mask0 == -4) {
            return PlatformApiEndpoints.EntitlementEndpoints(get, release)
        }
        // Resolved once on the first incomplete object and cached in constructorRef. The trailing
        // null fills the marker argument.
        val localConstructor: Constructor<PlatformApiEndpoints.EntitlementEndpoints> =
                this.constructorRef
                ?: PlatformApiEndpoints.EntitlementEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(get, release, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints.EntitlementEndpoints?) {
        // Rejects null rather than writing it; nullSafe() must wrap the adapter for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("get")
        getEndpointAdapter.toJson(writer, value.getEndpoint)
        writer.name("release")
        getEndpointAdapter.toJson(writer, value.releaseEndpoint)
        writer.endObject()
    }
}
