/*
 * Maps WidgetConfig.OnItemClickSwitchItem to and from a JSON object that holds a "prefix" string
 * and a nested "action" object. The nested value goes through whatever adapter the Moshi instance
 * supplies for WidgetConfig.OnItemClick, so this adapter handles only the outer object. A missing
 * key is left to the class's constructor default, chosen by the bits of mask0.
 */
package com.alrelio.raltetro.base.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
public class WidgetConfig_OnItemClickSwitchItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickSwitchItem>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("prefix", "action")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prefix")

  /**
   * The adapter is fetched from Moshi when this adapter is built. A Moshi instance that cannot
   * supply one for WidgetConfig.OnItemClick therefore fails at that point rather than while
   * reading.
   */
  @JvmField
  val onItemClickAdapter: JsonAdapter<WidgetConfig.OnItemClick> =
      moshi.adapter(WidgetConfig.OnItemClick::class.java, emptySet(), "action")

  @Volatile
  @JvmField
  var constructorRef: Constructor<WidgetConfig.OnItemClickSwitchItem>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickSwitchItem").append(')') }

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickSwitchItem {
    var prefix: String? = null
    var action: WidgetConfig.OnItemClick? = null
    // Bit 0 tracks "prefix" and bit 1 tracks "action". If a key appears twice, its last value
    // wins.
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
          prefix = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          action = onItemClickAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared. For example, a missing "action" leaves
    // 0xfffffffd and takes the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WidgetConfig.OnItemClickSwitchItem(prefix, action)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WidgetConfig.OnItemClickSwitchItem::class.java.getDeclaredConstructor(
          String::class.java,
          WidgetConfig.OnItemClick::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      localConstructor.newInstance(
          prefix,
          action,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Keys are written in options order: "prefix", then "action".
   */
  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickSwitchItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("prefix")
    stringAdapter.toJson(writer, value_.prefix)
    writer.name("action")
    onItemClickAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
