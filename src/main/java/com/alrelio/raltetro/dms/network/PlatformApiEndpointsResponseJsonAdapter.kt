/*
 * Reads and writes a PlatformApiEndpointsResponse as a JSON object whose only recognised key is
 * "result", and hands the nested value to a Moshi adapter for PlatformApiEndpoints. Parsing builds
 * the response with its no-argument constructor and sets result afterwards. Writing emits the
 * "result" key on every call.
 */
package com.alrelio.raltetro.dms.network

import com.alrelio.raltetro.dms.PlatformApiEndpoints
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpointsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlatformApiEndpointsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val endpointsAdapter: JsonAdapter<PlatformApiEndpoints> =
      moshi.adapter(PlatformApiEndpoints::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): PlatformApiEndpointsResponse {
    reader.beginObject()
    var result: PlatformApiEndpoints? = null
    // Tracks whether the key appeared: an absent "result" keeps the constructor's value, while an
    // explicit JSON null still overwrites it.
    var resultSet = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = endpointsAdapter.fromJson(reader)
          resultSet = true
        }
        -1 -> {
          // Any other key (selectName returns -1) is dropped along with its value, so extra fields
          // do not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlatformApiEndpointsResponse().apply {
      if (resultSet) {
        this.result = result
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value: PlatformApiEndpointsResponse?,
  ) {
    if (value == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("result")
    endpointsAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PlatformApiEndpointsResponse)"
}
