/*
 * Handles JSON for ServiceResponse of any T. Moshi passes the concrete type argument to the
 * constructor, and it is used to build the adapter for the result field. fromJson reads only the
 * result key and skips all others. toJson writes that single key.
 */
package com.alrelio.raltetro.base.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

public class ServiceResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ServiceResponse<T>>() {
  /**
   * Exactly one type argument is expected, matching T. For example, an array of two types fails
   * here with an IllegalArgumentException.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * The "result" label only names the field in Moshi's error messages.
   */
  private val resultAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "result")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServiceResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ServiceResponse<T> {
    var result: T? = null
    // This separates an absent result key from an explicit JSON null. Only a key that is present
    // overrides the default set by the property initializer.
    var nullableResultDefined = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          nullableResultDefined = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceResponse<T>().apply {
      // If the key is absent, the object keeps the class default, which is null here.
      if (nullableResultDefined) {
        this.result = result
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    // A null result is passed to the element adapter, so it is written as a JSON null value.
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
