/*
 * Maps DeepLinkResponse to and from a JSON object whose only recognised key, result, is handled by
 * the DeepLinkResult adapter obtained from Moshi. fromJson skips any other key, constructs an
 * empty response and then sets result, but only if the key was present.
 */
package com.alrelio.raltetro.deeplink.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeepLinkResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val resultAdapter: JsonAdapter<DeepLinkResult> =
        moshi.adapter(DeepLinkResult::class.java, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(DeepLinkResponse)"

    override fun fromJson(reader: JsonReader): DeepLinkResponse {
        // Presence is tracked separately from the value, because a null result alone cannot tell
        // {} apart from {"result":null}; only the second one overwrites result.
        var resultIsSet = false
        var result: DeepLinkResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader)
                    resultIsSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeepLinkResponse().also { model ->
            if (resultIsSet) model.result = result
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeepLinkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // The result key is always written, even when value_.result is null.
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
