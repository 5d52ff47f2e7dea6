/*
 * Converts MultiListAliasResponse to and from a JSON object with one optional key, result, holding
 * an array of strings. Parsing skips other keys and marks in a bitmask whether result was present.
 * It then chooses the direct constructor or a reflective call to the defaults-aware constructor,
 * caching that constructor in constructorRef.
 */
package com.alrelio.raltetro.listalias.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MultiListAliasResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiListAliasResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "result")

  @Volatile
  private var constructorRef: Constructor<MultiListAliasResponse>? = null

  override fun fromJson(reader: JsonReader): MultiListAliasResponse {
    var result: List<String>? = null
    // Starts at -1 so every defaulted parameter counts as absent; a result key clears bit 0,
    // leaving 0xfffffffe, even for {"result":null}.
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
      return MultiListAliasResponse(
        result = result
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MultiListAliasResponse> = this.constructorRef ?:
          MultiListAliasResponse::class.java.getDeclaredConstructor(List::class.java,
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

  override fun toJson(writer: JsonWriter, value: MultiListAliasResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // The result key is always written, so a null list is passed to resultAdapter.
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MultiListAliasResponse").append(')') }
}
