/*
 * Converts OnItemClick to and from a JSON object with a single "action" string. fromJson reads
 * "action", ignores every other key and always calls the one-argument constructor directly,
 * passing null when the key is absent. toJson writes the one key back.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClick
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClick>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClick)") }

    override fun fromJson(reader: JsonReader): OnItemClick {
        reader.beginObject()
        var localVar0: String? = null
        // If "action" is repeated, the last value wins.
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            if (idx == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            if (idx == 0) {
                localVar0 = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There is no defaults path here, so a missing "action" reaches the constructor as null
        // rather than as a default.
        return OnItemClick(localVar0)
    }

    override fun toJson(writer: JsonWriter, value_: OnItemClick?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
