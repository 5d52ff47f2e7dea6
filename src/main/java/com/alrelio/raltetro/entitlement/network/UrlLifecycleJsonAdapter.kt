/*
 * Parses and writes UrlLifecycle as a JSON object with heartbeat and type keys. Both constructor
 * parameters have defaults, so each key that is present clears its own mask bit. The primary
 * constructor is called only when both keys appear. Otherwise a cached reflective lookup of the
 * synthetic defaults constructor fills in the missing values.
 */
package com.alrelio.raltetro.entitlement.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import app.network.Duration

class UrlLifecycleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlLifecycle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("heartbeat", "type")

  private val heartbeatAdapter: JsonAdapter<Duration?> =
      moshi.adapter(Duration::class.java, emptySet(), "heartbeat")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<UrlLifecycle>? = null

  override fun fromJson(reader: JsonReader): UrlLifecycle {
    var heartbeat: Duration? = null
    var type: String? = null
    // Set bits mark constructor parameters that keep their default value.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          heartbeat = heartbeatAdapter.fromJson(reader)
          // Bit 0 belongs to heartbeat, the first constructor parameter.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          // Bit 1 belongs to type, the second parameter.
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were read.
    if (mask == 0xfffffffc.toInt()) {
      return UrlLifecycle(heartbeat = heartbeat, type = type)
    }
    // Example: JSON {"type":"x"} leaves the mask at 0xfffffffd with bit 0 still set, so the
    // defaults constructor gives heartbeat its default null while type keeps "x".
    val localConstructor: Constructor<UrlLifecycle> = this.constructorRef
        ?: UrlLifecycle::class.java.getDeclaredConstructor(
            Duration::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(heartbeat, type, mask, null)
  }

  override fun toJson(
    writer: JsonWriter,
    value: UrlLifecycle?,
  ) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heartbeat")
    heartbeatAdapter.toJson(writer, value.heartbeat)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UrlLifecycle)"
}
