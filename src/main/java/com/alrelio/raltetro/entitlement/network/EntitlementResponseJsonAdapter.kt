/*
 * Parses and writes EntitlementResponse as a JSON object with five keys. Only urlLifecycle has a
 * default value, so parsing must record whether that key was present, and a bit mask does this.
 * The adapter then either calls the primary constructor or falls back to Kotlin's synthetic
 * defaults constructor, which it finds by reflection and caches in constructorRef.
 */
package com.alrelio.raltetro.entitlement.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class EntitlementResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntitlementResponse>() {
  private val options: JsonReader.Options
      = JsonReader.Options.of("streamUrl", "laUrl", "customData", "vuDrmToken", "urlLifecycle")

  private val stringAdapter: JsonAdapter<String?>
      = moshi.adapter(String::class.java, emptySet(), "streamUrl")

  private val urlLifecycleAdapter: JsonAdapter<UrlLifecycle?>
      = moshi.adapter(UrlLifecycle::class.java, emptySet(), "urlLifecycle")

  @Volatile
  private var constructorRef: Constructor<EntitlementResponse>? = null

  override fun fromJson(reader: JsonReader): EntitlementResponse {
    reader.beginObject()
    // Set bits mark constructor parameters that keep their default value.
    var mask = -1
    var streamUrl: String? = null
    var laUrl: String? = null
    var customData: String? = null
    var vuDrmToken: String? = null
    var urlLifecycle: UrlLifecycle? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> streamUrl = stringAdapter.fromJson(reader)
        1 -> laUrl = stringAdapter.fromJson(reader)
        2 -> customData = stringAdapter.fromJson(reader)
        3 -> vuDrmToken = stringAdapter.fromJson(reader)
        4 -> {
          urlLifecycle = urlLifecycleAdapter.fromJson(reader)
          // Clears bit 4 (0x10), the position of urlLifecycle among the constructor parameters;
          // the other fields have no defaults and never touch the mask.
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bit 4 was cleared, meaning urlLifecycle appeared, so every argument is
    // supplied and the plain constructor suffices.
    if (mask == 0xffffffef.toInt()) {
      return EntitlementResponse(streamUrl, laUrl, customData, vuDrmToken, urlLifecycle)
    }
    // Otherwise the mask stays -1, for example when the reply lacks urlLifecycle, and the
    // synthetic constructor applies the default for that set bit, giving urlLifecycle null.
    val localConstructor: Constructor<EntitlementResponse> = this.constructorRef
        ?: EntitlementResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            UrlLifecycle::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(streamUrl, laUrl, customData, vuDrmToken, urlLifecycle, mask, null)
  }

  override fun toJson(
    writer: JsonWriter,
    value: EntitlementResponse?,
  ) {
    if (value == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("streamUrl")
    stringAdapter.toJson(writer, value.streamUrl)
    writer.name("laUrl")
    stringAdapter.toJson(writer, value.laUrl)
    writer.name("customData")
    stringAdapter.toJson(writer, value.customData)
    writer.name("vuDrmToken")
    stringAdapter.toJson(writer, value.vuDrmToken)
    writer.name("urlLifecycle")
    urlLifecycleAdapter.toJson(writer, value.urlLifecycle)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EntitlementResponse)"
}
