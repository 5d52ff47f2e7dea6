/*
 * Converts ListAliasResponse to and from JSON with one optional string key, result. Reading skips
 * unknown keys and records in a bitmask whether result appeared. It then builds the object through
 * the plain constructor, or through a cached reflective constructor that lets the default fill the
 * missing value.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListAliasResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListAliasResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<ListAliasResponse>? = null

  override fun fromJson(reader: JsonReader): ListAliasResponse {
    var result: String? = null
    // Bit 0 cleared means result arrived: {"result":"x"} leaves 0xfffffffe and takes the direct
    // path, while {} keeps -1 and takes the reflective one.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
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
      return ListAliasResponse(
        result = result
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ListAliasResponse> = this.constructorRef ?:
          ListAliasResponse::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          result,
          _mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ListAliasResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // The result key is always written, and a null value is passed to resultAdapter rather than
    // omitting the key.
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ListAliasResponse").append(')') }
}
