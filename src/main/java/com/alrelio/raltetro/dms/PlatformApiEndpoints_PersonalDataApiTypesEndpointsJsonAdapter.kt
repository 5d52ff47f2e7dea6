/*
 * Turns PlatformApiEndpoints.PersonalDataApiTypesEndpoints into a JSON object with "perUser" and
 * "perDevice" keys and back again. Both keys hold PersonalDataGenericEndpoints, so a single
 * adapter taken from Moshi handles both. fromJson tracks which keys appeared in mask0. It builds
 * the object directly when both keys are present, and otherwise through a cached reflected
 * constructor that supplies defaults for the missing one. toJson always writes both keys.
 */
package com.alrelio.raltetro.dms

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlatformApiEndpoints_PersonalDataApiTypesEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlatformApiEndpoints.PersonalDataApiTypesEndpoints>() {
    /**
     * Index 0 and 1 here become bit 0x1 and bit 0x2 in mask0, so reordering the names means
     * changing the fromJson cases as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("perUser", "perDevice")

    /**
     * One adapter covers both keys because both values have the same type.
     */
    private val genericEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.PersonalDataGenericEndpoints>
            = moshi.adapter(PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java, emptySet(),
            "perUserEndpoints")

    @Volatile
    private var constructorCache:
            Constructor<PlatformApiEndpoints.PersonalDataApiTypesEndpoints>? = null

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PersonalDataApiTypesEndpoints {
        reader.beginObject()
        // All bits start set, and each key read clears its bit to show its value came from the
        // JSON.
        var mask0: Int = -1
        var perUserEndpoints: PlatformApiEndpoints.PersonalDataGenericEndpoints? = null
        var perDeviceEndpoints: PlatformApiEndpoints.PersonalDataGenericEndpoints? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    perUserEndpoints = genericEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A repeated key overwrites the earlier value, and an explicit null still
                    // clears the bit, so null replaces the default.
                    perDeviceEndpoints = genericEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys present gives 0xfffffffc. With only "perUser", mask0 is 0xfffffffe, bit 0x2
        // stays set, and perDeviceEndpoints gets its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return PlatformApiEndpoints.PersonalDataApiTypesEndpoints(
                    perUserEndpoints,
                    perDeviceEndpoints
            )
        } else {
            // The reflected signature adds an Int mask and Kotlin's default-argument marker type
            // after the two properties.
            val localConstructor: Constructor<PlatformApiEndpoints.PersonalDataApiTypesEndpoints> =
                this.constructorCache ?:
                        PlatformApiEndpoints.PersonalDataApiTypesEndpoints::class.java.getDeclaredConstructor(
                    PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java,
                    PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // A null passed for an absent key is ignored where its mask bit is set, and the
            // trailing null fills the marker slot.
            val localResult = localConstructor.newInstance(
                    perUserEndpoints,
                    perDeviceEndpoints,
                    mask0,
                    null
            )
            return localResult
        }
    }

    override
    fun toJson(writer: JsonWriter,
            value_: PlatformApiEndpoints.PersonalDataApiTypesEndpoints?) {
        // A null value throws instead of being written as JSON null; nullSafe() handles nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, so fromJson can read this output back without using the
        // defaults constructor.
        writer.name("perUser")
        genericEndpointsAdapter.toJson(writer, value_.perUserEndpoints)
        writer.name("perDevice")
        genericEndpointsAdapter.toJson(writer, value_.perDeviceEndpoints)
        writer.endObject()
    }

    override fun toString(): String = buildString(72) {
            append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.PersonalDataApiTypesEndpoints").append(')')
            }
}
