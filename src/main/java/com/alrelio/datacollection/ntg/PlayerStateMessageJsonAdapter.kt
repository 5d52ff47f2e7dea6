/*
 * Converts PlayerStateMessage to and from a JSON object with thirteen fixed keys, using Moshi.
 * Each value goes through one of four adapters, one per value type, looked up once from the Moshi
 * instance when this adapter is built. Reading stores each key in a local nullable variable and
 * builds the message only after the whole object is consumed, so missing required values are found
 * at the end. Writing emits every key in one fixed order.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.util.Date

class PlayerStateMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayerStateMessage>() {
  /**
   * selectName returns the key's position in this list, from 0 for serialNumber to 12 for
   * sessionGuid, or -1 for any other key. The when branches in fromJson match by these indexes, so
   * the order here must stay in step with them.
   */
  private val options: Options = Options.of("serialNumber", "timestamp", "streamType", "channelId",
      "programId", "locationId", "position", "programDuration", "state", "errorDetails",
      "sessionDuration", "playbackDuration", "sessionGuid")

  /**
   * One adapter instance reads and writes every field of its type; the last argument names only
   * the first field that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "serialNumber")

  /**
   * Moshi has no built-in adapter for Date, so the Moshi passed in needs one registered, or this
   * lookup throws when the adapter is built.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streamType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "position")

  /**
   * The capacity 40 is the exact length of the result: 21 characters of prefix, 18 for the class
   * name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlayerStateMessage").append(')') }

  public override fun fromJson(reader: JsonReader): PlayerStateMessage {
    var serialNumber: Int? = null
    var timestamp: Date? = null
    var streamType: String? = null
    var channelId: String? = null
    var programId: String? = null
    var locationId: String? = null
    var position: Long? = null
    var programDuration: Long? = null
    var state: String? = null
    var errorDetails: String? = null
    var sessionDuration: Long? = null
    var playbackDuration: Long? = null
    var sessionGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Six fields are required, and a JSON null for any of them throws at once, while a string
        // field simply takes null. A repeated key overwrites the earlier value.
        0 -> serialNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull("serialNumber",
            "serialNumber", reader)
        1 -> timestamp = dateAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> streamType = stringAdapter.fromJson(reader)
        3 -> channelId = stringAdapter.fromJson(reader)
        4 -> programId = stringAdapter.fromJson(reader)
        5 -> locationId = stringAdapter.fromJson(reader)
        6 -> position = longAdapter.fromJson(reader) ?: throw unexpectedNull("position",
            "position", reader)
        7 -> programDuration = longAdapter.fromJson(reader) ?: throw unexpectedNull("programDuration",
            "programDuration", reader)
        8 -> state = stringAdapter.fromJson(reader)
        9 -> errorDetails = stringAdapter.fromJson(reader)
        10 -> sessionDuration = longAdapter.fromJson(reader) ?: throw unexpectedNull("sessionDuration",
            "sessionDuration", reader)
        11 -> playbackDuration = longAdapter.fromJson(reader) ?: throw unexpectedNull("playbackDuration",
            "playbackDuration", reader)
        12 -> sessionGuid = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together these calls discard the unknown key and its whole value, nested objects
          // included, so the following keys are read in place.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field whose key never appeared is still null here and throws missingProperty.
    // Arguments are checked in order, so an object holding only serialNumber and timestamp fails
    // on position.
    return PlayerStateMessage(
        serialNumber = serialNumber ?: throw missingProperty("serialNumber", "serialNumber", reader),
        timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
        streamType = streamType,
        channelId = channelId,
        programId = programId,
        locationId = locationId,
        position = position ?: throw missingProperty("position", "position", reader),
        programDuration = programDuration ?: throw missingProperty("programDuration",
            "programDuration", reader),
        state = state,
        errorDetails = errorDetails,
        sessionDuration = sessionDuration ?: throw missingProperty("sessionDuration",
            "sessionDuration", reader),
        playbackDuration = playbackDuration ?: throw missingProperty("playbackDuration",
            "playbackDuration", reader),
        sessionGuid = sessionGuid
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlayerStateMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serialNumber")
    intAdapter.toJson(writer, value_.serialNumber)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.name("streamType")
    // Null string fields are written as JSON null, which JsonWriter drops along with the key
    // unless serializeNulls is enabled, so output can hold fewer than thirteen keys.
    stringAdapter.toJson(writer, value_.streamType)
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("programId")
    stringAdapter.toJson(writer, value_.programId)
    writer.name("locationId")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("position")
    longAdapter.toJson(writer, value_.position)
    writer.name("programDuration")
    longAdapter.toJson(writer, value_.programDuration)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("errorDetails")
    stringAdapter.toJson(writer, value_.errorDetails)
    writer.name("sessionDuration")
    longAdapter.toJson(writer, value_.sessionDuration)
    writer.name("playbackDuration")
    longAdapter.toJson(writer, value_.playbackDuration)
    writer.name("sessionGuid")
    stringAdapter.toJson(writer, value_.sessionGuid)
    writer.endObject()
  }
}
