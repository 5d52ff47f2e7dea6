/*
 * Converts WidgetConfig.PreviewConfig to and from JSON with a required "type" string, a numeric
 * "delay" and an optional "channel". Separate adapters keep nullability apart: null is rejected
 * for "type" and "delay" but passed on for "channel". mask0 tracks which keys are present and
 * selects between the direct constructor and the defaults constructor.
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
public class WidgetConfig_PreviewConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetConfig.PreviewConfig>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("type", "delay", "channel")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * This is the primitive long adapter; a JSON null is caught by the unexpectedNull check in
   * fromJson.
   */
  @JvmField
  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "delay")

  /**
   * It uses the same String type as stringAdapter but is typed String?, because "channel" may be
   * null.
   */
  @JvmField
  val channelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  @Volatile
  @JvmField
  var constructorRef: Constructor<WidgetConfig.PreviewConfig>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WidgetConfig.PreviewConfig").append(')') }

  override fun fromJson(reader: JsonReader): WidgetConfig.PreviewConfig {
    var type: String? = null
    // delay starts at 0L rather than null because the reflective constructor takes a primitive
    // long, and reflection cannot unbox null. When "delay" is absent, bit 1 stays set and this 0L
    // is ignored in favour of the default.
    var delay: Long? = 0L
    var channel: String? = null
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
          // A "type" that is present but null fails at once with the reader's path, instead of
          // failing later at the cast.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          channel = channelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The three keys use bits 0 to 2, so having all of them gives 0xfffffff8. For example,
    // omitting "channel" leaves 0xfffffffc.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WidgetConfig.PreviewConfig(
          type = type as String,
          delay = delay as Long,
          channel = channel)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: WidgetConfig.PreviewConfig::class.java.getDeclaredConstructor(
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // type may be null here when its key was absent; its set bit makes the constructor use its
      // default instead.
      localConstructor.newInstance(
          type,
          delay,
          channel,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetConfig.PreviewConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("delay")
    longAdapter.toJson(writer, value_.delay)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }
}
