/*
 * Reads and writes ConfigActions as a JSON object with the single key onItemClick, handing that
 * value to the WidgetConfig.OnItemClick adapter. Reading tracks which keys arrived in a bitmask.
 * It then calls the constructor directly, or, when onItemClick was absent, calls the
 * defaults-aware constructor through reflection so the declared default applies.
 */
package com.alrelio.raltetro.home.network

import com.alrelio.raltetro.base.data.model.WidgetConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigActionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigActions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onItemClick")

  private val onItemClickAdapter: JsonAdapter<WidgetConfig.OnItemClick?> =
      moshi.adapter(WidgetConfig.OnItemClick::class.java, emptySet(), "onItemClick")

  @Volatile
  private var constructorRef: Constructor<ConfigActions>? = null

  override fun fromJson(reader: JsonReader): ConfigActions {
    var onItemClick: WidgetConfig.OnItemClick? = null
    // Starts with every bit set, meaning use the default; clearing bit 0 marks onItemClick as
    // supplied, so -1 becomes 0xfffffffe (-2).
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onItemClick = onItemClickAdapter.fromJson(reader)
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
    // Example: {} leaves the mask at -1, so the reflective path receives -1.
    if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigActions(
        onItemClick = onItemClick
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConfigActions> = this.constructorRef ?:
          ConfigActions::class.java.getDeclaredConstructor(WidgetConfig.OnItemClick::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          onItemClick,
          _mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ConfigActions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onItemClick")
    onItemClickAdapter.toJson(writer, value.onItemClick)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ConfigActions").append(')') }
}
