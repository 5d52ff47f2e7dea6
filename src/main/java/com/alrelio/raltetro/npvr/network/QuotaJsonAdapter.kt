/*
 * Reads and writes Quota as JSON by hand. fromJson walks the object once and keeps a bit mask of
 * which of quotaPVR and quotaPVRUsed appeared. It then builds Quota with the plain constructor or
 * the defaults-aware one, so absent fields get their declared 0. toJson always writes both fields,
 * and the reflective constructor is looked up once and cached.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class QuotaJsonAdapter(moshi: Moshi) : JsonAdapter<Quota>() {

    /**
     * The order of these names fixes the branch numbers in fromJson: 0 is quotaPVR and 1 is
     * quotaPVRUsed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("quotaPVR", "quotaPVRUsed")

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "quotaTotalSecs")

    @Volatile
    private var constructorRef: Constructor<Quota>? = null

    override fun fromJson(reader: JsonReader): Quota? {
        // All bits start set, and reading a field clears its bit, so a bit still set marks an
        // argument that should take its default.
        var mask0 = -1
        var quotaTotalSecs: Long? = null
        var quotaUsedSecs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quotaTotalSecs = longAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    quotaUsedSecs = longAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming the name, so both the unknown name
                    // and its value have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so the plain constructor applies; a JSON
        // null reaches it as null, not 0.
        if (mask0 == 0xfffffffc.toInt()) {
            return Quota(
                quotaTotalSecs,
                quotaUsedSecs
            )
        } else {
            val localConstructor: Constructor<Quota> = constructorRef ?:
                Quota::class.java.getDeclaredConstructor(kotlin.Long::class.javaObjectType, kotlin.Long::class.javaObjectType, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                    constructorRef = it
                }
            // Example: with only quotaPVR present the mask is 0xfffffffe, and bit 1 is still set,
            // so quotaUsedSecs becomes 0 and the null passed here is ignored.
            return localConstructor.newInstance(quotaTotalSecs, quotaUsedSecs, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Quota?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quotaPVR")
        longAdapter.toJson(writer, value_.quotaTotalSecs)
        writer.name("quotaPVRUsed")
        longAdapter.toJson(writer, value_.quotaUsedSecs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Quota)"
}
