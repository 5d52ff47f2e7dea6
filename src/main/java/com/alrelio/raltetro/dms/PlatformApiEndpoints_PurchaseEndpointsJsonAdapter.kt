/*
 * Converts PurchaseEndpoints to and from a JSON object whose only known key, "perAsset", holds its
 * one endpoint property. Reading skips other keys and uses bit 1 of a mask to note whether
 * "perAsset" appeared. Writing always emits that key and passes the value, null or not, to the
 * endpoint adapter.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlatformApiEndpoints_PurchaseEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.PurchaseEndpoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("perAsset")

  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint?> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "perAssetEndpoint")

  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.PurchaseEndpoints>? = null

  /**
   * @throws IOException
   */
  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PurchaseEndpoints {
    reader.beginObject()
    // Bit 1 is cleared even when the value is JSON null, so an explicit null reaches the
    // constructor instead of the default. A repeated key overwrites the earlier value.
    var mask0 = -1
    var perassetp: PlatformApiEndpoint? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          perassetp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -2, so the plain constructor runs only when "perAsset" appeared.
    if (mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      return PlatformApiEndpoints.PurchaseEndpoints(
          perAssetEndpoint = perassetp,
      )
    } else {
      // This branch is reached only when the key is missing. The mask stays -1, and its set bit 1
      // tells the constructor to use the property's default; the trailing null fills the marker
      // parameter. The constructor is cached after the first lookup.
      val localConstructor: Constructor<PlatformApiEndpoints.PurchaseEndpoints> =
          this.constructorRef ?:
          PlatformApiEndpoints.PurchaseEndpoints::class.java.getDeclaredConstructor(PlatformApiEndpoint::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          perassetp,
          mask0,
          null
      )
    }
  }

  /**
   * @throws IOException
   */
  override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.PurchaseEndpoints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("perAsset")
    endpointAdapter.toJson(writer, value_.perAssetEndpoint)
    writer.endObject()
  }

  /**
   * 60 is the exact length: a 21-character prefix, a 38-character type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.PurchaseEndpoints")
      append(')')
  }
}
