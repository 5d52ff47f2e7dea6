/*
 * Reads and writes ConfigResponse as a JSON object keyed actions, whose value goes to the
 * ConfigActions adapter, so parsing one response also parses its nested onItemClick. Keys other
 * than actions are skipped. When actions is missing, the reflective constructor receives a mask of
 * -1 so ConfigResponse applies its own default for that parameter.
 */
package com.alrelio.raltetro.home.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actions")

  private val actionsAdapter: JsonAdapter<ConfigActions?> =
      moshi.adapter(ConfigActions::class.java, emptySet(), "actions")

  @Volatile
  private var constructorRef: Constructor<ConfigResponse>? = null

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var actions: ConfigActions? = null
    // -1 means no parameter was supplied; seeing actions clears bit 0, giving 0xfffffffe, which
    // selects the direct constructor even if the value was JSON null.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actions = actionsAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigResponse(
        actions = actions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConfigResponse> = this.constructorRef ?:
          ConfigResponse::class.java.getDeclaredConstructor(ConfigActions::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          actions,
          _mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actions")
    actionsAdapter.toJson(writer, value.actions)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConfigResponse").append(')') }
}
