/*
 * Reads and writes WidgetConfig.ParentalControlConfig, which stores two boolean flags as a JSON
 * object. One boxed Boolean adapter serves both keys. fromJson notes in mask0 which keys were
 * present, so absent flags get the constructor's own defaults through a constructor found by
 * reflection.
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
public class WidgetConfig_ParentalControlConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.ParentalControlConfig>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("noLockImage", "noPinCodeRequired")

  /**
   * javaObjectType requests the boxed Boolean adapter, matching the boxed Boolean parameter types
   * the constructor lookup declares below.
   */
  @JvmField
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "noLockImage")

  /**
   * The defaults constructor is cached after its first lookup; the field is volatile so other
   * threads can reuse it.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<WidgetConfig.ParentalControlConfig>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.ParentalControlConfig").append(')') }

  override fun fromJson(reader: JsonReader): WidgetConfig.ParentalControlConfig {
    var noLockImage: Boolean? = null
    var noPinCodeRequired: Boolean? = null
    // Bit 0 follows "noLockImage" and bit 1 follows "noPinCodeRequired". Whatever the adapter
    // returns, null included, is passed on, and the bit is still cleared.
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
          noLockImage = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          noPinCodeRequired = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"noLockImage":true} leaves mask0 at 0xfffffffe, so noPinCodeRequired gets its
    // default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WidgetConfig.ParentalControlConfig(noLockImage, noPinCodeRequired)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WidgetConfig.ParentalControlConfig::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      localConstructor.newInstance(
          noLockImage,
          noPinCodeRequired,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Both flags are written on every call, in options order.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetConfig.ParentalControlConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("noLockImage")
    booleanAdapter.toJson(writer, value_.noLockImage)
    writer.name("noPinCodeRequired")
    booleanAdapter.toJson(writer, value_.noPinCodeRequired)
    writer.endObject()
  }
}
