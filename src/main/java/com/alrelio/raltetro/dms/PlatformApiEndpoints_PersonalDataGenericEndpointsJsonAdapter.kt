/*
 * Converts PersonalDataGenericEndpoints to and from a JSON object with the keys "send", "get" and
 * "delete". Reading records each key it finds in a bitmask. It then calls the plain constructor if
 * all three keys appeared, or else a reflectively found constructor that fills in defaults for the
 * missing ones. Writing always emits all three keys, and one shared endpoint adapter handles every
 * value in both directions.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlatformApiEndpoints_PersonalDataGenericEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.PersonalDataGenericEndpoints>() {
  /**
   * The index of each name here is what selectName returns, and that index picks both the branch
   * and the mask bit in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("send", "get", "delete")

  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "sendEndpoint")

  /**
   * The constructor is found on the first read that lacks a key and is reused after that; the
   * field is volatile so other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.PersonalDataGenericEndpoints>? = null

  /**
   * @throws IOException
   */
  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.PersonalDataGenericEndpoints {
    reader.beginObject()
    // Each key found clears one bit, so a key given as JSON null still counts as present. A
    // repeated key just overwrites the earlier value.
    var mask0 = -1
    var sendp: PlatformApiEndpoint? = null
    var getp: PlatformApiEndpoint? = null
    var deletep: PlatformApiEndpoint? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sendp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          getp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          deletep = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 4 cleared is -8, so this branch runs only when every key appeared.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return PlatformApiEndpoints.PersonalDataGenericEndpoints(
          sendEndpoint = sendp,
          getEndpoint = getp,
          deleteEndpoint = deletep,
      )
    } else {
      // A set bit makes that parameter take its default. With only "send" and "get" present the
      // mask is -4, so just the delete endpoint is defaulted.
      val localConstructor: Constructor<PlatformApiEndpoints.PersonalDataGenericEndpoints> =
          this.constructorRef ?:
          PlatformApiEndpoints.PersonalDataGenericEndpoints::class.java.getDeclaredConstructor(PlatformApiEndpoint::class.java,
              PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          sendp,
          getp,
          deletep,
          mask0,
          null
      )
    }
  }

  /**
   * @throws IOException
   */
  override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.PersonalDataGenericEndpoints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("send")
    endpointAdapter.toJson(writer, value_.sendEndpoint)
    writer.name("get")
    endpointAdapter.toJson(writer, value_.getEndpoint)
    writer.name("delete")
    endpointAdapter.toJson(writer, value_.deleteEndpoint)
    writer.endObject()
  }

  /**
   * 71 is the exact length: 21 characters for the prefix, 49 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.PersonalDataGenericEndpoints")
      append(')')
  }
}
