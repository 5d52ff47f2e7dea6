/*
 * Reads and writes a ProgramCard as a JSON object with Moshi, taking keys in any order and handing
 * each value to an adapter for its type. fromJson keeps one local per property, each starting at
 * null, and passes all six to the ProgramCard constructor, so a key missing from the JSON yields
 * null. The JSON keys "title" and "sections" map to the properties titles and widgets in both
 * directions. toJson writes all six keys in a fixed order, using the same names fromJson accepts.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
class ProgramCardJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramCard>() {
  /**
   * The position of a name here is the index selectName returns, so this order must match the when
   * branches in fromJson, where 4 is "title" and 5 is "sections".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "version",
      "widgetConfig", "title", "sections")

  /**
   * Shared by id and kind.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  private val widgetConfigAdapter: JsonAdapter<WidgetConfig?> =
      moshi.adapter(WidgetConfig::class.java, emptySet(), "widgetConfig")

  private val titlesAdapter: JsonAdapter<List<Translation>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Translation::class.java), emptySet(), "titles")

  private val widgetsAdapter: JsonAdapter<List<Widget>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Widget::class.java), emptySet(), "widgets")

  /**
   * The capacity 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 11 for "ProgramCard" and one for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProgramCard").append(')') }

  override fun fromJson(reader: JsonReader): ProgramCard {
    var id: String? = null
    var kind: String? = null
    var version: Int? = null
    var widgetConfig: WidgetConfig? = null
    var titles: List<Translation>? = null
    var widgets: List<Widget>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> kind = stringAdapter.fromJson(reader)
        2 -> version = integerAdapter.fromJson(reader)
        3 -> widgetConfig = widgetConfigAdapter.fromJson(reader)
        4 -> titles = titlesAdapter.fromJson(reader)
        5 -> widgets = widgetsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProgramCard(
        id = id,
        kind = kind,
        version = version,
        widgetConfig = widgetConfig,
        titles = titles,
        widgets = widgets
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProgramCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("version")
    integerAdapter.toJson(writer, value_.version)
    writer.name("widgetConfig")
    widgetConfigAdapter.toJson(writer, value_.widgetConfig)
    writer.name("title")
    titlesAdapter.toJson(writer, value_.titles)
    writer.name("sections")
    widgetsAdapter.toJson(writer, value_.widgets)
    writer.endObject()
  }
}
