/*
 * Converts ProviderInfo to and from a JSON object with the keys id, tellaVanId, distributorId and
 * providerDetails. The last of these is handled by a nested ProviderDetails adapter. fromJson
 * builds a bit mask of the keys it saw. From that mask it chooses between a plain constructor call
 * and a reflective call to the synthetic defaults constructor, which is cached after the first
 * lookup. toJson writes all four keys in declaration order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@OptIn(ExperimentalStdlibApi::class)
class ProviderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderInfo>() {
  /**
   * The position of a name here is the index selectName returns, so it must line up with the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tellaVanId",
      "distributorId", "providerDetails")

  /**
   * One String adapter serves id, tellaVanId and distributorId. The "id" argument only names
   * the field it was created for.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val providerDetailsAdapter: JsonAdapter<ProviderDetails?> =
      moshi.adapter(ProviderDetails::class.java, emptySet(), "providerDetails")

  /**
   * Filled on the first fromJson call that misses a key, then reused. It is volatile so that a
   * value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorCache: Constructor<ProviderInfo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProviderInfo").append(')') }

  override fun fromJson(reader: JsonReader): ProviderInfo {
    // Bits 0 to 3 track id, tellaVanId, distributorId and providerDetails. A bit is cleared
    // when its key is read.
    var mask0 = -1
    var id: String? = null
    var tellaVanId: String? = null
    var distributorId: String? = null
    var providerDetails: ProviderDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tellaVanId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          distributorId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          providerDetails = providerDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with bits 0 to 3 cleared, which happens only when all four keys appeared,
    // whether or not their values were null.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProviderInfo(
          id = id,
          tellaVanId = tellaVanId,
          distributorId = distributorId,
          providerDetails = providerDetails
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProviderInfo> = this.constructorCache ?:
          ProviderInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, ProviderDetails::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { constructorCache = it }
      // Parameters whose bits are still set take their Kotlin defaults, and the final null fills
      // the DefaultConstructorMarker slot. For example, JSON with only "id" and "providerDetails"
      // gives mask0 = -1 and 0xfffffffe and 0xfffffff7 = 0xfffffff6, so tellaVanId and
      // distributorId use their defaults.
      localConstructor.newInstance(
          id,
          tellaVanId,
          distributorId,
          providerDetails,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null, so callers that need nulls must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ProviderInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tellaVanId")
    stringAdapter.toJson(writer, value_.tellaVanId)
    writer.name("distributorId")
    stringAdapter.toJson(writer, value_.distributorId)
    writer.name("providerDetails")
    providerDetailsAdapter.toJson(writer, value_.providerDetails)
    writer.endObject()
  }
}
