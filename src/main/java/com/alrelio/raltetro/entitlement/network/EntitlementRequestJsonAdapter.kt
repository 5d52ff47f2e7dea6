/*
 * Converts EntitlementRequest to and from a JSON object with the keys applicationId, customData,
 * service and url. Every field is a nullable String without a default, so one String adapter
 * serves all four. A missing key simply stays null, which lets the primary constructor be called
 * directly.
 */
package com.alrelio.raltetro.entitlement.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntitlementRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntitlementRequest>() {
  /**
   * Key order fixes the indices that selectName returns: applicationId is 0 and url is 3, matching
   * the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("applicationId", "customData", "service", "url")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "applicationId")

  override fun fromJson(reader: JsonReader): EntitlementRequest {
    reader.beginObject()
    var applicationId: String? = null
    var customData: String? = null
    var service: String? = null
    var url: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> applicationId = stringAdapter.fromJson(reader)
        1 -> customData = stringAdapter.fromJson(reader)
        2 -> service = stringAdapter.fromJson(reader)
        3 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // A key outside the four is skipped together with its value, so extra fields are
          // tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntitlementRequest(
        applicationId = applicationId,
        customData = customData,
        service = service,
        url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: EntitlementRequest?,
  ) {
    if (value == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    // Keys are written in the same fixed order as the options list.
    writer.beginObject()
    writer.name("applicationId")
    stringAdapter.toJson(writer, value.applicationId)
    writer.name("customData")
    stringAdapter.toJson(writer, value.customData)
    writer.name("service")
    stringAdapter.toJson(writer, value.service)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EntitlementRequest)"
}
