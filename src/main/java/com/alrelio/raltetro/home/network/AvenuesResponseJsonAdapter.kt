/*
 * Converts AvenuesResponse to and from a JSON object with one key, result, and hands the list of
 * Avenue items to an adapter obtained from Moshi at construction. Reading builds an empty
 * AvenuesResponse and assigns result only when the key appeared, so an absent key leaves whatever
 * value the object started with.
 */
package com.alrelio.raltetro.home.network

import com.alrelio.raltetro.base.data.model.Avenue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AvenuesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvenuesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<List<Avenue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Avenue::class.java), emptySet(),
      "result")

  override fun fromJson(reader: JsonReader): AvenuesResponse {
    var result: List<Avenue>? = null

    reader.beginObject()
    // Bit 0x1 records that result was seen, even when its JSON value was null; a repeated key
    // overwrites the earlier list.
    var _mask0 = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          _mask0 = 0x1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvenuesResponse().also {
      if (_mask0 != 0) {
        it.result = result
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: AvenuesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AvenuesResponse").append(')') }
}
