/*
 * Maps ListAliasRequest to and from a JSON object whose only key, list, holds an array of strings;
 * there is no default, so the key is required.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListAliasRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListAliasRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val stringsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "strings")

  override fun fromJson(reader: JsonReader): ListAliasRequest {
    var strings: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"list": null}, fails at once with an error naming both the
        // property strings and the JSON key list; a repeated key keeps the last array.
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
    return ListAliasRequest(
        strings = strings ?: throw Util.missingProperty("strings", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ListAliasRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    stringsAdapter.toJson(writer, value.strings)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ListAliasRequest").append(')') }
}
