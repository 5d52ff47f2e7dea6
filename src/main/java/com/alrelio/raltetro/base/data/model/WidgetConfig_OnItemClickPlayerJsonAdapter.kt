/*
 * Reads and writes WidgetConfig.OnItemClickPlayer as a JSON object with two string keys. fromJson
 * records in mask0 which keys appeared. It then calls either the plain constructor or a defaults
 * constructor that it finds by reflection and caches in constructorRef. toJson writes both keys
 * back.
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
public class WidgetConfig_OnItemClickPlayerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.OnItemClickPlayer>() {
  /**
   * Each key's position in this list is the index selectName returns, and each index owns one bit
   * of mask0.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("action", "netflixIIDType")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * The lookup runs once, on the first object that lacks a key; if threads race, the lookup just
   * runs again.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<WidgetConfig.OnItemClickPlayer>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickPlayer").append(')') }

  override fun fromJson(reader: JsonReader): WidgetConfig.OnItemClickPlayer {
    var actionName: String? = null
    var netflixIIDType: String? = null
    // Reading a key clears its bit even when the value is null, so a bit still set means that key
    // was absent.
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
          netflixIIDType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: if only "action" is present, mask0 stays at 0xfffffffe, so the second parameter
    // takes its declared default through the reflective constructor.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WidgetConfig.OnItemClickPlayer(actionName, netflixIIDType)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WidgetConfig.OnItemClickPlayer::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      localConstructor.newInstance(
          actionName,
          netflixIIDType,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Both keys are written on every call, in options order.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetConfig.OnItemClickPlayer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("netflixIIDType")
    stringAdapter.toJson(writer, value_.netflixIIDType)
    writer.endObject()
  }
}
