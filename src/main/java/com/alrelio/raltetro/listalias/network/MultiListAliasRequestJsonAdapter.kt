/*
 * Maps MultiListAliasRequest to and from a JSON object whose key list holds an array of string
 * arrays, such as {"list":[["a","b"],["c"]]}; the key is required and may not be null.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiListAliasRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiListAliasRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The element type is itself List<String>, so the outer adapter reads each inner array with a
   * string-list adapter built by the same Moshi instance.
   */
  private val stringsAdapter: JsonAdapter<List<List<String>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "strings")

  override fun fromJson(reader: JsonReader): MultiListAliasRequest {
    var strings: List<List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> strings = stringsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strings", "list",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing list raises missingProperty here; a null value has already failed inside the loop
    // with unexpectedNull.
    return MultiListAliasRequest(
        strings = strings ?: throw Util.missingProperty("strings", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MultiListAliasRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    // Writes the nested arrays in list order under the key list.
    stringsAdapter.toJson(writer, value.strings)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MultiListAliasRequest").append(')') }
}
