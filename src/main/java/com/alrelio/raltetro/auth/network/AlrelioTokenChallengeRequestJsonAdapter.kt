/*
 * Encodes and decodes AlrelioTokenChallengeRequest as a flat JSON object with the keys
 * subscriberId, applicationId and audience. fromJson accepts the keys in any order, matches each
 * one by its index in the options table, and builds the object only after the closing brace is
 * consumed. toJson writes the three keys in a fixed order.
 */
package com.alrelio.raltetro.auth.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlrelioTokenChallengeRequestJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<AlrelioTokenChallengeRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("subscriberId", "applicationId", "audience")

  /**
   * Serves both required string fields, because applicationId is also read and written through
   * this same adapter.
   */
  private val subscriberIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "subscriberId")

  private val audienceAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "audience")

  override fun fromJson(reader: JsonReader): AlrelioTokenChallengeRequest {
    var subscriberId: String? = null
    var applicationId: String? = null
    var audience: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either required id fails at once. An absent key fails only
        // after the whole object has been read.
        0 -> subscriberId = subscriberIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
        1 -> applicationId = subscriberIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId", "applicationId", reader)
        // Audience may be null or missing, and in either case it stays null.
        2 -> audience = audienceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlrelioTokenChallengeRequest(subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
        applicationId ?: throw Util.missingProperty("applicationId", "applicationId", reader), audience)
  }

  override fun toJson(writer: JsonWriter, value: AlrelioTokenChallengeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriberId")
    subscriberIdAdapter.toJson(writer, value.subscriberId)

    writer.name("applicationId")
    subscriberIdAdapter.toJson(writer, value.applicationId)

    // Audience is always passed to the writer, even when it is null.
    writer.name("audience")
    audienceAdapter.toJson(writer, value.audience)

    writer.endObject()
  }

  override fun toString(): String = ("GeneratedJsonAdapter(AlrelioTokenChallengeRequest)")
}
