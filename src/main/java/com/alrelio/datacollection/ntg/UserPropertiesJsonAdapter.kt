/*
 * Converts UserProperties to and from a JSON object with six string keys, using Moshi. All six
 * values are optional. fromJson stores them in locals and builds the object after the closing
 * brace, and toJson writes them back in one fixed order.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProperties>() {
  /**
   * Key positions 0 to 5 here match the when branches in fromJson; any other key yields -1 and is
   * skipped.
   */
  private val options: Options = Options.of("collectorId", "realm", "device", "deviceType",
      "appVersion", "osVersion")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "collectorId")

  /**
   * The capacity 36 matches the result length: 21 prefix characters, 14 for the class name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserProperties").append(')') }

  public override fun fromJson(reader: JsonReader): UserProperties {
    var collectorId: String? = null
    var realm: String? = null
    var device: String? = null
    var deviceType: String? = null
    var appVersion: String? = null
    var osVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null leaves the field null, as a missing key does, and a repeated key
        // keeps its last value.
        0 -> collectorId = stringAdapter.fromJson(reader)
        1 -> realm = stringAdapter.fromJson(reader)
        2 -> device = stringAdapter.fromJson(reader)
        3 -> deviceType = stringAdapter.fromJson(reader)
        4 -> appVersion = stringAdapter.fromJson(reader)
        5 -> osVersion = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} gives a UserProperties whose six fields are all
    // null.
    return UserProperties(
        collectorId = collectorId,
        realm = realm,
        device = device,
        deviceType = deviceType,
        appVersion = appVersion,
        osVersion = osVersion
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collectorId")
    // Null fields are written as JSON null and are dropped along with their key unless the writer
    // has serializeNulls on.
    stringAdapter.toJson(writer, value_.collectorId)
    writer.name("realm")
    stringAdapter.toJson(writer, value_.realm)
    writer.name("device")
    stringAdapter.toJson(writer, value_.device)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.endObject()
  }
}
