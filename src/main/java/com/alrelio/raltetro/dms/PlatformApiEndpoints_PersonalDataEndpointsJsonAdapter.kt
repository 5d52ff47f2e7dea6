/*
 * Serializes PlatformApiEndpoints.PersonalDataEndpoints as a JSON object with "single" and "list"
 * entries, each a PersonalDataApiTypesEndpoints handled by one adapter from Moshi. fromJson sets a
 * bit in mask0 for each key found. If both keys were found it calls the primary constructor. If
 * not, it calls a reflected defaults constructor cached in constructorCache. toJson writes both
 * entries unconditionally.
 */
package com.alrelio.raltetro.dms

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlatformApiEndpoints_PersonalDataEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.PersonalDataEndpoints>() {
    /**
     * "single" at index 0 owns bit 0x1 and "list" at index 1 owns bit 0x2; the when cases below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("single", "list")

    /**
     * One adapter is shared by both entries because they have the same type.
     */
    private val apiTypesEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.PersonalDataApiTypesEndpoints> = moshi.adapter(PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java,
            emptySet(), "singleEndpoints")

    @Volatile
    private var constructorCache: Constructor<PlatformApiEndpoints.PersonalDataEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PersonalDataEndpoints {
        reader.beginObject()
        // Starts as all ones, so both properties count as missing until they are read.
        var mask0: Int = -1
        var singleEndpoints: PlatformApiEndpoints.PersonalDataApiTypesEndpoints? = null
        var listEndpoints: PlatformApiEndpoints.PersonalDataApiTypesEndpoints? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is dropped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    singleEndpoints = apiTypesEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    listEndpoints = apiTypesEndpointsAdapter.fromJson(reader)
                    // A duplicate key overwrites the earlier value, and a null value still clears
                    // the bit and replaces the default.
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffc only when both keys were read. If only "list" was read, mask0 is
        // 0xfffffffd and singleEndpoints takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlatformApiEndpoints.PersonalDataEndpoints(
                    singleEndpoints,
                    listEndpoints
            )
        } else {
            // The reflected signature adds an Int mask and Kotlin's default-argument marker type
            // after the two properties.
            val localConstructor: Constructor<PlatformApiEndpoints.PersonalDataEndpoints> =
                this.constructorCache ?:
                        PlatformApiEndpoints.PersonalDataEndpoints::class.java.getDeclaredConstructor(
                    PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java,
                    PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // Nulls for absent keys are replaced by defaults wherever the matching mask bit is
            // set.
            val localResult = localConstructor.newInstance(
                    singleEndpoints,
                    listEndpoints,
                    mask0,
                    null
            )
            return localResult
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.PersonalDataEndpoints?) {
        // A null object throws; use nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both entries are always written, even when a value is null, so reading the output back
        // goes down the direct constructor path.
        writer.name("single")
        apiTypesEndpointsAdapter.toJson(writer, value_.singleEndpoints)
        writer.name("list")
        apiTypesEndpointsAdapter.toJson(writer, value_.listEndpoints)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
            append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.PersonalDataEndpoints").append(')')
            }
}
