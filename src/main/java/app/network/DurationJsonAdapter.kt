/*
 * Moshi adapter that reads a Duration from a JSON string through DateParser.parse and writes the
 * string DateParser.format builds from nanos. A JSON null is consumed with nextNull so the reader
 * advances, and it yields null; a null value is written as JSON null.
 */
package app.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.locale.DateParser

public class DurationJsonAdapter : JsonAdapter<Duration>() {
  override fun fromJson(reader: JsonReader): Duration? {
    val result: Duration?
    if (reader.peek() === JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      result = null
    } else {
      result = Duration(DateParser.parse(reader.nextString()).inWholeMilliseconds)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Duration?) {
    if (value == null) {
      writer.nullValue()
    } else {
      val text: String = DateParser.format(value.nanos)
      writer.value(text)
    }
  }
}
