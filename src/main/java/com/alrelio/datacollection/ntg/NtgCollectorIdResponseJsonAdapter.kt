/*
 * Moshi adapter for NtgCollectorIdResponse. Reading fills each known key, clears one mask bit per
 * key seen, and uses the direct constructor only when both keys were present; otherwise Kotlin's
 * default-argument constructor fills in the missing values. Writing always emits collectorId then
 * status.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NtgCollectorIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NtgCollectorIdResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("collectorId", "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "collectorId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    // Generated constructor reference (lazy init on first instantiation)
    @Volatile
    private var constructorRef: Constructor<NtgCollectorIdResponse>? = null

    override fun fromJson(reader: JsonReader): NtgCollectorIdResponse {
        var collectorId: String? = null
        // The 0 here is only a placeholder; when status is missing its mask bit stays set and the
        // constructor substitutes the declared default.
        var status: Int? = 0

        var mask0 = -1 // Bitmask for tracking optional properties set

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // collectorId is nullable w/ default null
                    collectorId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // status is non-null w/ default 0
                    status = intAdapter.fromJson(reader)
                    // An explicit JSON null for status is rejected because the property is a
                    // non-null Int, even though a missing key is allowed.
                    if (status == null) {
                        throw Util.unexpectedNull(
                            "status", "status", reader
                        )
                    }
                    mask0 = mask0 and (1 shl 1).inv() // Clear the bit for status
                }
            }
        }
        reader.endObject()

        // Both bits cleared: -1 and ~1 and ~2 is -4. With only collectorId present the mask is -2,
        // which takes the reflective path; status cannot be null here because the null case
        // already threw.
        if (mask0 == -4) { // Hard coded mask values for (collectorId, status)
            return NtgCollectorIdResponse(collectorId, status!!)
        } else {
            // Signature is both properties, the int mask, then the marker type;
            // getDeclaredConstructor throws if the class's constructor no longer matches.
            val constructor = constructorRef ?: NtgCollectorIdResponse::class
                .java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            val result = constructor.newInstance(collectorId, status, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: NtgCollectorIdResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("collectorId")
        nullableStringAdapter.toJson(writer, value.collectorId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NtgCollectorIdResponse)"
}
