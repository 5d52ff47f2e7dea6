/*
 * Converts ShortCodeResponseData to and from a JSON object with one recognized key,
 * "responseData", which holds a string-keyed map. A Moshi adapter built once per instance handles
 * the map's contents.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShortCodeResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseData")

  private val responseDataAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "responseData")

  public override fun fromJson(reader: JsonReader): ShortCodeResponseData {
    var responseData: Map<String, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseData = responseDataAdapter.fromJson(reader)
        -1 -> {
          // Keys other than "responseData" are dropped along with their values. If the key is
          // missing, responseData stays null when the object is built.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShortCodeResponseData(
        responseData
    )
  }

  public override fun toJson(writer: JsonWriter, value: ShortCodeResponseData?) {
    // Null input is rejected here, so callers that want null written must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseData")
    responseDataAdapter.toJson(writer, value.responseData)
    writer.endObject()
  }

  public override fun toString(): String = ("GeneratedJsonAdapter(ShortCodeResponseData)")
}
