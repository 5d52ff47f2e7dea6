/*
 * Reads and writes the one-field SessionBody object, ignoring extra keys on input and writing
 * sessionId for every non-null value.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  /**
   * 33 is the exact output length: 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("SessionBody").append(')') }

  override fun fromJson(reader: JsonReader): SessionBody {
    var sessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here. An object lacking the key, such as an empty {}, reaches
        // missingProperty below instead, and a duplicate key keeps the last value.
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionBody(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SessionBody?) {
    // Null values are rejected here; nullSafe() wraps this adapter to handle them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value.sessionId)
    writer.endObject()
  }
}
