/*
 * Maps ProviderDetails to and from a JSON object with the keys providerId, name and images.
 * fromJson records in a bit mask which keys it read. If all three were read, it calls the
 * constructor directly. Otherwise it calls the synthetic defaults constructor through reflection,
 * so the missing properties get their declared defaults. That constructor is looked up once and
 * then kept in constructorCache.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@OptIn(ExperimentalStdlibApi::class)
class ProviderDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providerId", "name", "images")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "providerId")

  private val imagesAdapter: JsonAdapter<List<Image>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  @Volatile
  private var constructorCache: Constructor<ProviderDetails>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProviderDetails").append(')') }

  override fun fromJson(reader: JsonReader): ProviderDetails {
    // Starts with every bit set. Bits 0, 1 and 2 stand for providerId, name and images, and each
    // bit is cleared when its key is read. A key given with an explicit null still clears its bit.
    var mask0 = -1
    var providerId: String? = null
    var name: String? = null
    var images: List<Image>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          providerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          images = imagesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, so this holds only when all three keys
    // were read.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProviderDetails(
          providerId = providerId,
          name = name,
          images = images
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProviderDetails> = this.constructorCache ?:
          ProviderDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorCache = it }
      // Bits still set in the mask tell the constructor which parameters to default, and the
      // trailing null fills the marker slot. For example, JSON with only "name" leaves mask0 at
      // 0xfffffffd, so providerId and images take their defaults.
      localConstructor.newInstance(
          providerId,
          name,
          images,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProviderDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerId")
    stringAdapter.toJson(writer, value_.providerId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
