/*
 * Reads and writes DeepLinkDataResult as a JSON object with a single queryString key, using
 * Moshi's non-null String adapter. Unknown keys are skipped, and if queryString appears more than
 * once, the last value wins.
 */
package com.alrelio.raltetro.deeplink.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeepLinkDataResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkDataResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("queryString")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	"queryString")

    override fun toString(): String = "GeneratedJsonAdapter(DeepLinkDataResult)"

    override fun fromJson(reader: JsonReader): DeepLinkDataResult {
        var queryString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails at once, with an error that names both the property
                    // and the JSON key, instead of waiting for the missing-key check below.
                    queryString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryString",
                        "queryString", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value that is still null here means the key never appeared. For example, {} fails with
        // a missing-property error rather than building an object with no query string.
        return DeepLinkDataResult(
                queryString = queryString ?: throw Util.missingProperty("queryString", "queryString",
                reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: DeepLinkDataResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryString")
        stringAdapter.toJson(writer, value_.queryString)
        writer.endObject()
    }
}
