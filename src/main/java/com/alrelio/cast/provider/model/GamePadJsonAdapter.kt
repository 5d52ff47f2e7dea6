/*
 * Reads and writes GamePad JSON objects, sharing one string adapter for all three fields. Reading
 * collects each known key into a local, skips unknown keys and builds the object only after the
 * closing brace. Writing emits port, type and name in that order for any non-null value.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GamePadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GamePad>() {
  private val options: JsonReader.Options = JsonReader.Options.of("port", "type", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "port")

  /**
   * Capacity 29 equals the output length: 21 prefix characters, 7 for the name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("GamePad")
      append(')') }

  override fun fromJson(reader: JsonReader): GamePad {
    var port: String? = null
    var type: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any field throws immediately. A key that never appears throws
      // missingProperty only at construction below, checked in the order port, type, name.
      when (reader.selectName(options)) {
        0 -> port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GamePad(
        port = port ?: throw Util.missingProperty("port", "port", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GamePad?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("port")
    stringAdapter.toJson(writer, value.port)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
