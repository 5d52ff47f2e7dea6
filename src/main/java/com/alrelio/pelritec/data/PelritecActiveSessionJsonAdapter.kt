/*
 * Reads and writes PelritecActiveSession as a JSON object with the keys ipTracker, uri and
 * sessionId, all three required strings. fromJson collects each key into a local variable in
 * whatever order the keys arrive, then builds the session once the object closes. toJson writes
 * the three keys back in a fixed order through one shared String adapter.
 */
package com.alrelio.pelritec.data

import androidx.media3.datasource.cache.a_2

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for active session data
 */
class PelritecActiveSessionJsonAdapter(moshi: Moshi) : JsonAdapter<PelritecActiveSession>() {

    /**
     * The order of names here fixes the indexes 0, 1 and 2 matched in fromJson, so a reorder must
     * change both together.
     */
    private val options = JsonReader.Options.of("ipTracker", "uri", "sessionId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "ipTracker")

    override fun fromJson(reader: JsonReader): PelritecActiveSession? {
        reader.beginObject()

        var ipTracker: String? = null
        var uri: String? = null
        var sessionId: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // An index of -1 means a key outside options; its name and value are skipped, so extra
            // keys are ignored. A key repeated in the input overwrites the earlier value.
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ipTracker = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ipTracker", "ipTracker", reader)
                1 -> uri = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                2 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
            }
        }
        reader.endObject()
        // Keys absent from the object throw missingProperty here, while a key present with a JSON
        // null has already thrown unexpectedNull inside the loop.
        return PelritecActiveSession(
            ipTracker = ipTracker ?: throw Util.missingProperty("ipTracker", "ipTracker", reader),
            uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PelritecActiveSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ipTracker")
        stringAdapter.toJson(writer, value_.ipTracker)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = a_2.j(45, "GeneratedJsonAdapter(PelritecActiveSession)")
}
