/*
 * Reads and writes NtgError as JSON with the keys code, ntgCode and message. ntgCode fills the
 * infoCode property. fromJson collects each known key into a local variable, skips unknown keys,
 * and builds NtgError at the end. toJson writes all three keys back in a fixed order.
 */
package com.alrelio.raltetro.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NtgErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NtgError>() {
  /**
   * The order sets the indices that selectName returns: 0 is code, 1 is ntgCode and 2 is message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "ntgCode", "message")

  /**
   * One nullable Int adapter serves both code and ntgCode.
   */
  private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NtgError").append(')') }

  public override fun fromJson(reader: JsonReader): NtgError {
    var code: Int? = null
    var ntgCode: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are allowed, and the last value read wins.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
        1 -> ntgCode = codeAdapter.fromJson(reader)
        2 -> message = messageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing from the input stays null, because every constructor parameter is nullable.
    return NtgError(
        code = code,
        infoCode = ntgCode,
        message = message
    )
  }

  /**
   * A null value is rejected. Callers must wrap this adapter with nullSafe() to write a null
   * error.
   */
  public override fun toJson(writer: JsonWriter, value_: NtgError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("ntgCode")
    codeAdapter.toJson(writer, value_.infoCode)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
