/*
 * Converts CapabilitiesResult to and from JSON objects, passing each field to a nested Moshi
 * adapter looked up once when this adapter is built. Reading walks the object's keys through a
 * fixed name table and records in a bit mask which defaulted fields appeared. It then calls the
 * constructor directly, or the cached synthetic defaults constructor when some defaults must
 * apply. Writing puts the four fields out in a fixed order.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CapabilitiesResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CapabilitiesResult>() {
  /**
   * The order here sets the index selectName returns, so it must match the when branches in
   * fromJson; two JSON names differ from their property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "gamepads",
      "sessionPayload", "hasRemoteGamepadSupport")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableListOfNullableGamePadAdapter: JsonAdapter<List<GamePad>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GamePad::class.java), emptySet(),
      "gamePads")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "capabilities")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasRemoteGamepadSupport")

  /**
   * Cached synthetic constructor; concurrent first reads may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<CapabilitiesResult>? = null

  /**
   * Capacity 40 is the exact output length: 21 for the prefix, 18 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CapabilitiesResult").append(')') }

  override fun fromJson(reader: JsonReader): CapabilitiesResult {
    var status: String? = null
    var gamePads: List<GamePad>? = null
    var capabilities: Map<String, Any>? = null
    var hasRemoteGamepadSupport: Boolean = false
    // Starts with every bit set. Each defaulted field clears its own bit when its key appears:
    // gamepads bit 1, sessionPayload bit 2, hasRemoteGamepadSupport bit 3. Status has no bit
    // because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, while a missing key only fails after the whole object is
        // read; a repeated key overwrites the earlier value.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> {
          gamePads = nullableListOfNullableGamePadAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          capabilities = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasRemoteGamepadSupport = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hasRemoteGamepadSupport", "hasRemoteGamepadSupport",
              reader)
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
    // 0xfffffff1 means bits 1, 2 and 3 are all cleared. With only gamepads present the mask is
    // 0xfffffffd, so the reflective path runs and the still-set bits make the constructor use the
    // declared defaults.
    return if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CapabilitiesResult(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          gamePads = gamePads,
          capabilities = capabilities,
          hasRemoteGamepadSupport = hasRemoteGamepadSupport
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CapabilitiesResult> = this.constructorRef ?:
          CapabilitiesResult::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Map::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          gamePads,
          capabilities,
          hasRemoteGamepadSupport,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CapabilitiesResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("gamepads")
    nullableListOfNullableGamePadAdapter.toJson(writer, value.gamePads)
    writer.name("sessionPayload")
    nullableMapOfStringAnyAdapter.toJson(writer, value.capabilities)
    writer.name("hasRemoteGamepadSupport")
    booleanAdapter.toJson(writer, value.hasRemoteGamepadSupport)
    writer.endObject()
  }
}
