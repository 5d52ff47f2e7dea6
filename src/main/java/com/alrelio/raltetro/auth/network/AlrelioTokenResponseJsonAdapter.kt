/*
 * Moshi adapter for AlrelioTokenResponse that tracks which of status, token and expirationDate
 * appeared in the JSON. When all three appear, it calls the primary constructor directly.
 * Otherwise it passes the read values and the presence mask to the Kotlin default-arguments
 * constructor, so missing fields get the data class defaults. That constructor is looked up by
 * reflection once and then cached.
 */
package com.alrelio.raltetro.auth.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlrelioTokenResponseJsonAdapter constructor(moshi: Moshi) :
    JsonAdapter<AlrelioTokenResponse>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by others. Concurrent first
     * calls may each look it up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<AlrelioTokenResponse>? = null
    private val options = JsonReader.Options.of("status", "token", "expirationDate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expirationDate")

    override fun fromJson(reader: JsonReader): AlrelioTokenResponse {
        var status = 0
        var token: String? = null
        var expirationDate = 0L
        // Bits still set mark properties absent from the JSON, left to their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected for status and expirationDate, which are non-null
                    // primitives, while token accepts null.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    expirationDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, meaning every key was present. With only
        // status present the mask is -2, and the reflective path runs.
        if (mask == -8) {
            return AlrelioTokenResponse(status, token, expirationDate)
        }
        val localConstructor: Constructor<AlrelioTokenResponse> = this.constructorRef
            ?: AlrelioTokenResponse::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells that constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(status, token, expirationDate, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AlrelioTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.name("expirationDate")
        longAdapter.toJson(writer, value.expirationDate)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(AlrelioTokenResponse)")
}
