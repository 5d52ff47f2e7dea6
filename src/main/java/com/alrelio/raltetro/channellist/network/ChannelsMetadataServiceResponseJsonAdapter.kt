/*
 * Handles JSON for ChannelsMetadataServiceResponse, whose only field is result, a list of
 * ChannelMetadata. fromJson reads the result key and skips every other key. The object is built
 * with its no-argument constructor, and result is assigned only when the key was present. toJson
 * writes result back as the single key.
 */
package com.alrelio.raltetro.channellist.network

import com.alrelio.raltetro.base.data.model.ChannelMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChannelsMetadataServiceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelsMetadataServiceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * The parameterized List type lets Moshi pick the element adapter for ChannelMetadata. That
   * adapter must be resolvable from the same Moshi instance.
   */
  private val resultAdapter: JsonAdapter<List<ChannelMetadata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelMetadata::class.java),
      emptySet(), "result")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ChannelsMetadataServiceResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ChannelsMetadataServiceResponse {
    var result: List<ChannelMetadata>? = null
    // This tracks whether the result key appeared, so a missing key and an explicit null are
    // handled separately.
    var nullableResultDefined = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          nullableResultDefined = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the input has no result key, the inherited default of null stays in place.
    return ChannelsMetadataServiceResponse().apply {
      if (nullableResultDefined) {
        this.result = result
      }
    }
  }

  /**
   * Null input is refused. Wrap the adapter with nullSafe() when a null response must be written.
   */
  public override fun toJson(writer: JsonWriter, value_: ChannelsMetadataServiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
