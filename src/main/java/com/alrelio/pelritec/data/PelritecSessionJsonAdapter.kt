/*
 * Reads and writes PelritecSession as a JSON object with four required keys: ipTracker, uri and
 * sessionId as strings and useSsl as a boolean. fromJson fills one local per key in any input
 * order, skips keys it does not know, and builds the session after the object ends. toJson writes
 * the four keys back in the order of options.
 */
package com.alrelio.pelritec.data

import androidx.media3.datasource.cache.a_2

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for session data
 */
class PelritecSessionJsonAdapter(moshi: Moshi) : JsonAdapter<PelritecSession>() {

    /**
     * Indexes 0 to 3 in fromJson follow this order, with useSsl at 1 between the string keys.
     */
    private val options = JsonReader.Options.of("ipTracker", "useSsl", "uri", "sessionId")

    /**
     * One adapter serves all three String properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "ipTracker")

    /**
     * Primitive boolean type, so useSsl has no null state to carry.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "useSsl")

    override fun fromJson(reader: JsonReader): PelritecSession? {
        reader.beginObject()

        var ipTracker: String? = null
        var useSsl: Boolean? = null
        var uri: String? = null
        var sessionId: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ipTracker = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ipTracker", "ipTracker", reader)
                // A JSON null for useSsl is refused here, not read as false.
                1 -> useSsl = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("useSsl", "useSsl", reader)
                2 -> uri = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                3 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
            }
        }
        reader.endObject()
        // Example: {"ipTracker":"t","uri":"u","sessionId":"s"} lacks useSsl and throws
        // missingProperty for it even though every string is set.
        return PelritecSession(
            ipTracker = ipTracker ?: throw Util.missingProperty("ipTracker", "ipTracker", reader),
            useSsl = useSsl ?: throw Util.missingProperty("useSsl", "useSsl", reader),
            uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PelritecSession?) {
        // A null value is refused before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ipTracker")
        stringAdapter.toJson(writer, value_.ipTracker)
        writer.name("useSsl")
        booleanAdapter.toJson(writer, value_.useSsl)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = a_2.j(39, "GeneratedJsonAdapter(PelritecSession)")
}
