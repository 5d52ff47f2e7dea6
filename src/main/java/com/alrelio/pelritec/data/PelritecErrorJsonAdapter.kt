/*
 * Reads and writes PelritecError as a JSON object with httpStatusCode, gsStatusCode and message.
 * fromJson requires httpStatusCode and rejects a JSON null for it, while the other two stay null
 * when missing or null, and unknown keys are skipped. toJson writes all three keys in a fixed
 * order.
 */
package com.alrelio.pelritec.data

import androidx.media3.datasource.cache.a_2

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for error data
 */
class PelritecErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PelritecError>() {

    private val options = JsonReader.Options.of("httpStatusCode", "gsStatusCode", "message")

    /**
     * Uses the primitive int type, unlike the boxed Integer type below that lets gsStatusCode
     * carry a JSON null.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "httpStatusCode")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "gsStatusCode")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "message")

    override fun fromJson(reader: JsonReader): PelritecError? {
        reader.beginObject()

        var httpStatusCode: Int? = null
        var gsStatusCode: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"httpStatusCode":404,"note":1} sets httpStatusCode to 404, skips note,
                // and leaves gsStatusCode and message null.
                0 -> httpStatusCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("httpStatusCode", "httpStatusCode", reader)
                1 -> gsStatusCode = nullableIntAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only httpStatusCode can fail here; the nullable fields pass through as read, absent or
        // not.
        return PelritecError(
            httpStatusCode = httpStatusCode ?: throw Util.missingProperty("httpStatusCode", "httpStatusCode", reader),
            gsStatusCode = gsStatusCode,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: PelritecError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("httpStatusCode")
        intAdapter.toJson(writer, value_.httpStatusCode)
        writer.name("gsStatusCode")
        // Null values go through the nullable adapters instead of being left out here; whether the
        // writer emits them depends on its own null setting.
        nullableIntAdapter.toJson(writer, value_.gsStatusCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = a_2.j(37, "GeneratedJsonAdapter(PelritecError)")
}
