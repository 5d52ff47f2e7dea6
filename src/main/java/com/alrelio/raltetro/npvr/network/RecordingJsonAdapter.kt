/*
 * Reads and writes Recording as JSON, handling only the id field and skipping any other name.
 * fromJson marks in a bit mask whether id appeared. It then chooses the plain constructor or the
 * cached defaults-aware one. toJson throws on a null Recording and otherwise writes id.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RecordingJsonAdapter(moshi: Moshi) : JsonAdapter<Recording>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<Recording>? = null

    override fun fromJson(reader: JsonReader): Recording? {
        // Bit 0 is cleared once id is read; every other bit stays set.
        var mask0 = -1
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means id was present. When it is absent, the defaults path gives id its
        // declared default, which is also null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Recording(
                id
            )
        } else {
            val localConstructor: Constructor<Recording> = constructorRef ?:
                Recording::class.java.getDeclaredConstructor(kotlin.String::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter of the defaults-aware constructor.
            return localConstructor.newInstance(id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Recording?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Recording)"
}
