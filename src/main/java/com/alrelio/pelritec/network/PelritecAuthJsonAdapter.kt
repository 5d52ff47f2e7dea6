/*
 * Converts PelritecAuth to and from JSON, using one nullable String adapter for both keys. Neither
 * field is checked for presence or null, so any missing, null or unknown key is accepted: {}
 * decodes to PelritecAuth(null, null).
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PelritecAuthJsonAdapter(moshi: Moshi): JsonAdapter<PelritecAuth>() {
  private val options = Options.of("token", "refresh_token")

  /**
   * Shared by both fields because they have the same nullable String type.
   */
  private val stringAdapter: JsonAdapter<String?>

  init {
    stringAdapter = moshi.adapter(
      String::class.java,
      emptySet(), "token"
    )
  }

  override fun fromJson(reader: JsonReader): PelritecAuth {
    reader.beginObject()

    var token: String? = null
    var refreshToken: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so a JSON null leaves the field null and a repeated key
        // overwrites the earlier value.
        0 -> token = stringAdapter.fromJson(reader)
        1 -> refreshToken = stringAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Named arguments make the swapped argument order harmless.
    return PelritecAuth(
        refreshToken = refreshToken,
        token = token
    )
  }

  /**
   * Both keys are always written, in the same order they are read.
   */
  override fun toJson(writer: JsonWriter, value: PelritecAuth?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PelritecAuth")
        append(')')
    }
  }
}
