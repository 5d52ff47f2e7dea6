/*
 * Maps WidgetConfig.TileConfig, which has seven optional fields, to and from a JSON object. Four
 * strings share one adapter and two booleans share another. The nested "parentalControlConfig"
 * object is read by Moshi's adapter for WidgetConfig.ParentalControlConfig. fromJson clears one
 * mask0 bit for each key it meets, so any mix of absent keys goes to the reflective defaults
 * constructor, while a fully populated object uses the direct constructor.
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
public class WidgetConfig_TileConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.TileConfig>() {
  /**
   * Index order matters: "type" is index 0 and "parentalControlConfig" is index 6, and index n
   * clears bit n of mask0.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("type", "contentImage", "contentImageVariant",
      "imageLayout", "channelLogo", "channelNumber", "parentalControlConfig")

  /**
   * It is registered under the name "type" but is used for all four string keys; every result may
   * be null.
   */
  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Boxed Boolean, matching the Boolean? constructor parameters, so null stays possible.
   */
  @JvmField
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "channelLogo")

  /**
   * This adapter reads the nested object, and its result is stored without a null check.
   */
  @JvmField
  val parentalControlAdapter: JsonAdapter<WidgetConfig.ParentalControlConfig?> =
      moshi.adapter(WidgetConfig.ParentalControlConfig::class.java, emptySet(),
      "parentalControlConfig")

  /**
   * Once found, the constructor is shared across calls. Any edit to the type list in the lookup
   * below must keep the same seven types, in the same order, as the constructor.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<WidgetConfig.TileConfig>? = null

  /**
   * 45 is the exact length: 21 characters for the prefix, 23 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.TileConfig").append(')') }

  override fun fromJson(reader: JsonReader): WidgetConfig.TileConfig {
    var type: String? = null
    var contentImage: String? = null
    var contentImageVariant: String? = null
    var imageLayout: String? = null
    var channelLogo: Boolean? = null
    var channelNumber: Boolean? = null
    var parentalControlConfig: WidgetConfig.ParentalControlConfig? = null
    // The seven keys use bits 0 to 6. Example: if only "type" and "channelLogo" are present, bits
    // 0 and 4 are cleared, leaving 0xffffffee.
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
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contentImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contentImageVariant = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageLayout = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          channelLogo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          channelNumber = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          parentalControlConfig = parentalControlAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has bits 0 to 6 cleared, a value reached only when each of the seven keys was
    // read at least once.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WidgetConfig.TileConfig(
          type = type,
          contentImage = contentImage,
          contentImageVariant = contentImageVariant,
          imageLayout = imageLayout,
          channelLogo = channelLogo,
          channelNumber = channelNumber,
          parentalControlConfig = parentalControlConfig)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WidgetConfig.TileConfig::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          WidgetConfig.ParentalControlConfig::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The arguments follow the declared parameter order, then come the mask, whose set bits pick
      // defaults, and a null marker.
      localConstructor.newInstance(
          type,
          contentImage,
          contentImageVariant,
          imageLayout,
          channelLogo,
          channelNumber,
          parentalControlConfig,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * All seven keys are written in options order, and null values are left to each adapter to
   * handle.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetConfig.TileConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("contentImage")
    stringAdapter.toJson(writer, value_.contentImage)
    writer.name("contentImageVariant")
    stringAdapter.toJson(writer, value_.contentImageVariant)
    writer.name("imageLayout")
    stringAdapter.toJson(writer, value_.imageLayout)
    writer.name("channelLogo")
    booleanAdapter.toJson(writer, value_.channelLogo)
    writer.name("channelNumber")
    booleanAdapter.toJson(writer, value_.channelNumber)
    writer.name("parentalControlConfig")
    parentalControlAdapter.toJson(writer, value_.parentalControlConfig)
    writer.endObject()
  }
}
