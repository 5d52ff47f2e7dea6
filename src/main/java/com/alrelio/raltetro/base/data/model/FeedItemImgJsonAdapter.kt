/*
 * Converts FeedItemImg to and from a JSON object with the keys "uri" and "params", handing each
 * value to an adapter taken from the Moshi instance when this adapter is built. fromJson records
 * which keys appeared in a bitmask and chooses a constructor from it, so missing keys take the
 * data class defaults rather than explicit nulls.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedItemImgJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemImg>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "params")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "uri")
  
  private val paramsAdapter: JsonAdapter<List<UrlParam>?> = moshi.adapter<List<UrlParam>?>(Types.newParameterizedType(List::class.java,
      UrlParam::class.java), emptySet(), "params")
  
  /**
   * Set by the first reflective lookup and reused on later calls; volatile so that a value stored
   * by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<FeedItemImg>? = null
  
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(FeedItemImg)") }
  
  override fun fromJson(reader: JsonReader): FeedItemImg {
    var result0: String? = null
    var result1: List<UrlParam>? = null
    // Starts with every bit set. Bit 0 is cleared when "uri" is read and bit 1 when "params" is
    // read, even when the JSON value itself is null.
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
          // Read the value into a temporary
          // local.
          result0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // Read the value into a temporary
          // local.
          result1 = paramsAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // mask0 is 0xFFFFFFFC only when both keys were present. With only "uri", mask0 is -2, bit 1
    // stays set, and the defaults constructor fills params from its declared default.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the
      // constructor directly.
      FeedItemImg(
          uri = result0,
          params = result1
      )
    } else {
      // Reflectively invoke the synthetic defaults
      // constructor.
      val localConstructor: Constructor<FeedItemImg> = this.constructorRef ?: FeedItemImg::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          result0, // uri
          result1, // params
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedItemImg?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
