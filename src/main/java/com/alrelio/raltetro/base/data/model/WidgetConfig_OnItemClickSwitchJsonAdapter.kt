/*
 * Serializes WidgetConfig.OnItemClickSwitch, which holds an "action" string plus a "params" list
 * of WidgetConfig.OnItemClickSwitchItem. The list adapter is built from a parameterized List type,
 * so Moshi's adapter for the item class handles each element. When "params" is present, fromJson
 * requires a non-null list; when it is absent, fromJson relies on the constructor default, picked
 * through mask0.
 */
package com.alrelio.raltetro.base.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
public class WidgetConfig_OnItemClickSwitchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickSwitch>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("action", "params")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose. The
   * constructor lookup below uses the raw List class, because generic parameter types are erased
   * on the JVM.
   */
  @JvmField
  val itemListAdapter: JsonAdapter<List<WidgetConfig.OnItemClickSwitchItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WidgetConfig.OnItemClickSwitchItem::class.java), emptySet(), "params")

  @Volatile
  @JvmField
  var constructorRef: Constructor<WidgetConfig.OnItemClickSwitch>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickSwitch").append(')') }

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickSwitch {
    var actionName: String? = null
    var params: List<WidgetConfig.OnItemClickSwitchItem>? = null
    // Bit 0 is "action" and bit 1 is "params". Starting from -1 keeps the other 30 bits set, which
    // matches the constant the result is compared with.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actionName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for "params" throws here instead of reaching the non-null constructor
          // parameter.
          params = itemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The cast on params cannot fail here, because bit 1 is cleared only after a non-null list has
    // been assigned.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WidgetConfig.OnItemClickSwitch(actionName, params as List<WidgetConfig.OnItemClickSwitchItem>)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WidgetConfig.OnItemClickSwitch::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // params may still be null here when its key was absent; its set bit tells the defaults
      // constructor to ignore that argument.
      localConstructor.newInstance(
          actionName,
          params,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes "action" and then "params"; the list adapter writes each element through the item
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickSwitch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("params")
    itemListAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
