/*
 * Converts Session to and from JSON. It uses a nullable string adapter for the optional text
 * fields, a strict string adapter for sessionId and a boolean adapter for both flags. fromJson
 * fills locals, tracks in a bit mask which defaulted parameters were present, and picks the direct
 * or reflective constructor from that mask. toJson writes the eight fields in declaration order.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Session>() {
  /**
   * Each name's position is the selectName index handled in fromJson, and here it also equals the
   * constructor parameter position whose bit that branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "sessionId", "alias",
      "assetId", "skipGamepadCheck", "remoteGamepad", "gamingWebPageUrl", "gamingWebPageInject")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "skipGamepadCheck")

  @Volatile
  private var constructorRef: Constructor<Session>? = null

  /**
   * 29 is the exact length of the text built.
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Session").append(')')
      }

  override fun fromJson(reader: JsonReader): Session {
    var uri: String? = null
    var sessionId: String? = null
    var alias: String? = null
    var assetId: String? = null
    // This false is used only when the key is present. If skipGamepadCheck is absent its bit stays
    // set and the synthetic constructor substitutes the declared default true.
    var skipGamepadCheck: Boolean = false
    var remoteGamepad: Boolean = false
    var gamingWebPageUrl: String? = null
    var gamingWebPageInject: String? = null
    // Bits 0 and 2 to 7 stand for the defaulted parameters. Bit 1, sessionId, is never cleared
    // because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted for the optional strings and still counts as
          // present.
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        2 -> {
          alias = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          assetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Flags must be real booleans; a JSON null throws rather than falling back to the
          // default.
          skipGamepadCheck = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipGamepadCheck", "skipGamepadCheck", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          remoteGamepad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteGamepad", "remoteGamepad", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          gamingWebPageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          gamingWebPageInject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff02 leaves only bit 1 and the high bits set, meaning all seven defaulted keys
    // appeared. If only sessionId and remoteGamepad arrive, the mask is 0xffffffdf, so the
    // reflective path runs and uri, alias, assetId, the web page fields and skipGamepadCheck take
    // their declared defaults.
    return if (mask0 == 0xffffff02.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Session(
          uri = uri,
          sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          alias = alias,
          assetId = assetId,
          skipGamepadCheck = skipGamepadCheck,
          remoteGamepad = remoteGamepad,
          gamingWebPageUrl = gamingWebPageUrl,
          gamingWebPageInject = gamingWebPageInject
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Session> = this.constructorRef ?:
          Session::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments must follow the parameter types given to getDeclaredConstructor: the eight
      // fields, then the mask, then a null marker last.
      localConstructor.newInstance(
          uri,
          sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
          alias,
          assetId,
          skipGamepadCheck,
          remoteGamepad,
          gamingWebPageUrl,
          gamingWebPageInject,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Session?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value.uri)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value.sessionId)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value.alias)
    writer.name("assetId")
    nullableStringAdapter.toJson(writer, value.assetId)
    writer.name("skipGamepadCheck")
    booleanAdapter.toJson(writer, value.skipGamepadCheck)
    writer.name("remoteGamepad")
    booleanAdapter.toJson(writer, value.remoteGamepad)
    writer.name("gamingWebPageUrl")
    nullableStringAdapter.toJson(writer, value.gamingWebPageUrl)
    writer.name("gamingWebPageInject")
    nullableStringAdapter.toJson(writer, value.gamingWebPageInject)
    writer.endObject()
  }
}
