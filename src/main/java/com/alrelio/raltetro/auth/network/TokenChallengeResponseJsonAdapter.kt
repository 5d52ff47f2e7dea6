/*
 * Moshi adapter for TokenChallengeResponse that records in a bit mask which of status and
 * challenge the JSON contained. A complete object goes straight to the primary constructor.
 * Otherwise, the cached default-arguments constructor receives the mask and fills the absent
 * fields with their defaults.
 */
package com.alrelio.raltetro.auth.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenChallengeResponseJsonAdapter constructor(moshi: Moshi) :
    JsonAdapter<TokenChallengeResponse>() {
    /**
     * Filled lazily on the first incomplete object, and volatile so that other threads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<TokenChallengeResponse>? = null
    private val options = JsonReader.Options.of("status", "challenge")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "challenge")

    override fun fromJson(reader: JsonReader): TokenChallengeResponse {
        var status = 0
        var challenge: String? = null
        // Bits still set mark properties absent from the JSON, left to their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null status fails because the field is a non-null Int, but a null
                    // challenge is kept as null.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    challenge = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 1 and 2 are both cleared. A body with only challenge gives -3, so status
        // falls back to 0 through the reflective path.
        if (mask == -4) {
            return TokenChallengeResponse(status, challenge)
        }
        val localConstructor: Constructor<TokenChallengeResponse> = this.constructorRef
            ?: TokenChallengeResponse::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The argument order matches the lookup above: the values, then the mask, then null for
        // the marker.
        return localConstructor.newInstance(status, challenge, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TokenChallengeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("challenge")
        stringAdapter.toJson(writer, value.challenge)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(TokenChallengeResponse)")
}
