/*
 * Converts RightsEndpoints to and from a JSON object with the keys "commercialOffers", "default"
 * and "user", each holding one endpoint property. Reading skips unknown keys and clears one mask
 * bit for each known key. It then chooses between the plain constructor and a cached reflective
 * one that defaults whatever was absent. Writing emits all three keys in a fixed order through the
 * single shared endpoint adapter.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlatformApiEndpoints_RightsEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.RightsEndpoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commercialOffers", "default",
      "user")

  /**
   * The last argument only names the property in Moshi's error messages. The same adapter also
   * serves the default and user endpoints.
   */
  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint?> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "commercialOffersEndpoint")

  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.RightsEndpoints>? = null

  /**
   * @throws IOException
   */
  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.RightsEndpoints {
    reader.beginObject()
    // Bits 1, 2 and 4 stand for commercialOffers, default and user. A key with a JSON null value
    // still clears its bit, so null is passed rather than the default.
    var mask0 = -1
    var commercialoffersp: PlatformApiEndpoint? = null
    var defaultp: PlatformApiEndpoint? = null
    var userp: PlatformApiEndpoint? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          commercialoffersp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          defaultp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          userp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // Only -1 with all three bits cleared, which is -8, skips reflection; this means every key was
    // present.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return PlatformApiEndpoints.RightsEndpoints(
          commercialOffersEndpoint = commercialoffersp,
          defaultEndpoint = defaultp,
          userEndpoint = userp,
      )
    } else {
      // If only "user" arrived, the mask is -1 with bit 4 cleared, which is -5. Bits 1 and 2 stay
      // set, so commercialOffers and default get their defaults. The trailing null fills the
      // marker parameter.
      val localConstructor: Constructor<PlatformApiEndpoints.RightsEndpoints> =
          this.constructorRef ?:
          PlatformApiEndpoints.RightsEndpoints::class.java.getDeclaredConstructor(PlatformApiEndpoint::class.java,
              PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          commercialoffersp,
          defaultp,
          userp,
          mask0,
          null
      )
    }
  }

  /**
   * @throws IOException
   */
  override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.RightsEndpoints?) {
    // A null root value is rejected here. The message points to nullSafe(), which deals with null
    // before this adapter is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commercialOffers")
    endpointAdapter.toJson(writer, value_.commercialOffersEndpoint)
    writer.name("default")
    endpointAdapter.toJson(writer, value_.defaultEndpoint)
    writer.name("user")
    endpointAdapter.toJson(writer, value_.userEndpoint)
    writer.endObject()
  }

  /**
   * 58 is the exact length: a 21-character prefix, a 36-character type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.RightsEndpoints")
      append(')')
  }
}
