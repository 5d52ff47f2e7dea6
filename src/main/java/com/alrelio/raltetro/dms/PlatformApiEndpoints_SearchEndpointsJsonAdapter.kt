/*
 * Converts SearchEndpoints to and from a JSON object in which "program", "schedule" and "catchup"
 * map to searchProgramEndpoint, searchScheduleEndpoint and searchCatchupEndpoint. Reading skips
 * unknown keys and clears one mask bit for each known key. Afterwards it builds the value with the
 * plain constructor or, when any key was missing, with a cached reflective constructor that
 * applies defaults. Writing emits all three keys in the same order.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlatformApiEndpoints_SearchEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlatformApiEndpoints.SearchEndpoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("program", "schedule", "catchup")

  /**
   * One adapter handles all three properties because they share a type; the name given here
   * appears only in Moshi's error messages.
   */
  private val endpointAdapter: JsonAdapter<PlatformApiEndpoint?> =
      moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "searchProgramEndpoint")

  @Volatile
  private var constructorRef: Constructor<PlatformApiEndpoints.SearchEndpoints>? = null

  /**
   * @throws IOException
   */
  override fun fromJson(reader: JsonReader): PlatformApiEndpoints.SearchEndpoints {
    reader.beginObject()
    // Bits 1, 2 and 4 mark program, schedule and catchup as seen. A JSON null value still clears
    // its bit and yields null, not the default.
    var mask0 = -1
    var programp: PlatformApiEndpoint? = null
    var schedulep: PlatformApiEndpoint? = null
    var catchupp: PlatformApiEndpoint? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key calls the adapter again and overwrites the earlier value.
          programp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          schedulep = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          catchupp = endpointAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // -1 with bits 1, 2 and 4 cleared is -8, so this branch runs only when all keys were present.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return PlatformApiEndpoints.SearchEndpoints(
          searchProgramEndpoint = programp,
          searchScheduleEndpoint = schedulep,
          searchCatchupEndpoint = catchupp,
      )
    } else {
      // If "program" is missing, the mask is -1 with bits 2 and 4 cleared, which is -7. Bit 1
      // stays set, so searchProgramEndpoint takes its default. The constructor is looked up once
      // and then reused.
      val localConstructor: Constructor<PlatformApiEndpoints.SearchEndpoints> =
          this.constructorRef ?:
          PlatformApiEndpoints.SearchEndpoints::class.java.getDeclaredConstructor(PlatformApiEndpoint::class.java,
              PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          programp,
          schedulep,
          catchupp,
          mask0,
          null
      )
    }
  }

  /**
   * @throws IOException
   */
  override fun toJson(writer: JsonWriter, value_: PlatformApiEndpoints.SearchEndpoints?) {
    // Writing null at this level throws; nullSafe() handles null before this adapter is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("program")
    endpointAdapter.toJson(writer, value_.searchProgramEndpoint)
    writer.name("schedule")
    endpointAdapter.toJson(writer, value_.searchScheduleEndpoint)
    writer.name("catchup")
    endpointAdapter.toJson(writer, value_.searchCatchupEndpoint)
    writer.endObject()
  }

  /**
   * 58 is the exact length: a 21-character prefix, a 36-character type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PlatformApiEndpoints.SearchEndpoints")
      append(')')
  }
}
