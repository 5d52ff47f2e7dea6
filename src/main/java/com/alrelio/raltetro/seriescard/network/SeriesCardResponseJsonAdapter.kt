/*
 * Converts SeriesCardResponse to and from a JSON object whose only known key is "result", handing
 * that value to Moshi's SeriesCard adapter and skipping every other key.
 */
package com.alrelio.raltetro.seriescard.network

import com.alrelio.raltetro.base.data.model.SeriesCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SeriesCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesCardResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val seriesCardAdapter: JsonAdapter<SeriesCard> =
    moshi.adapter<SeriesCard>(SeriesCard::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): SeriesCardResponse {
    var seriesCard: SeriesCard? = null

    // Records whether the key appeared at all, so a missing key leaves the response's default
    // result untouched while a present key always overwrites it, even with null.
    var seriesCard_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "result" and -1 for any name not listed in options.
      when (reader.selectName(this.options)) {
        - 1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          seriesCard = this.seriesCardAdapter.fromJson(reader)
          seriesCard_set = true
        }
      }
    }
    reader.endObject()
    val _result = SeriesCardResponse()
    if (seriesCard_set) {
      _result.result = seriesCard
    }
    return _result
  }

  /**
   * The "result" key is always written, and its value, null included, is passed to the SeriesCard
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SeriesCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.seriesCardAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("SeriesCardResponse").append(')')
  }
}
