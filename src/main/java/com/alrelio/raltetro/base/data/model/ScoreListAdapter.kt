/*
 * Moshi adapter that reads a JSON array into a ScoreList and writes one back as an array of
 * numbers and strings.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ScoreListAdapter : JsonAdapter<ScoreList>() {

    override fun fromJson(reader: JsonReader): ScoreList? {
        val ret = ScoreList()

        reader.beginArray()

        while (reader.hasNext()) {
            // Null elements are dropped, so [1, null, "a"] reads as two items. Moshi returns
            // numbers here as Double.
            reader.readJsonValue()?.let(ret::add)
        }

        reader.endArray()

        return ret
    }

    override fun toJson(writer: JsonWriter, value: ScoreList?) {
        val size = value?.size ?: 0
        // A null list writes null; an empty list writes [].
        if (size == 0) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginArray()
                writer.endArray()
            }
            return
        }

        writer.beginArray()

        for (i in 0 until size) {
            value?.get(i)?.let {
                // Only Double, Int and String are written. A Boolean, Long or nested value is left
                // out, so [true, 2.0] writes [2.0].
                when (it) {
                    is Double -> writer.value(it)
                    is Int -> writer.value(it)
                    is String -> writer.value(it)
                }
            }
        }

        writer.endArray()
    }
}
