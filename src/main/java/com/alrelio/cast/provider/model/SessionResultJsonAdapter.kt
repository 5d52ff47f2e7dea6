/*
 * Converts SessionResult to and from a JSON object with the keys status and sessionId, both read
 * and written through one shared nullable string adapter. While reading, a bit mask records which
 * keys appeared. When both appeared, the plain constructor is called. Otherwise the Kotlin
 * default-argument constructor is found by reflection, cached, and called, so any missing key
 * takes its declared default. Writing always emits both keys, null values included.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionResultJsonAdapter(moshi: Moshi): JsonAdapter<SessionResult>() {
    /**
     * The order here sets what selectName returns: 0 for status, 1 for sessionId, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "sessionId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * Volatile so a constructor looked up on one thread is seen by the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var nullableConstructorRef: Constructor<SessionResult>? = null

    override fun fromJson(reader: JsonReader): SessionResult {
        reader.beginObject()
        var status: String? = null
        var sessionId: String? = null
        // each cleared bit marks a property that was read; the others get their default values
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { status = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { sessionId = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, so both keys were read; with only status present the
        // mask stays -2, and the reflective path fills sessionId with its default.
        if (mask == -4) {
            return SessionResult(status, sessionId)
        }
        val constructor = nullableConstructorRef
            ?: SessionResult::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { nullableConstructorRef = it }
        return constructor.newInstance(status, sessionId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SessionResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(35).apply { append("GeneratedJsonAdapter(").append("SessionResult").append(')') }.toString()
}
