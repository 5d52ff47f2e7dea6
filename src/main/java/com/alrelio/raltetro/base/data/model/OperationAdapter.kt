package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Builds operations like {"op":"and","args":[{"op":"x"},1]}; each nested object becomes a new
 * operation from the same factory.
 */
open class OperationAdapter<T : Operation> constructor(val operationFactory: () -> T) : JsonAdapter<T>() {

    fun readOperation(reader: JsonReader): T {
        val result = operationFactory()

        reader.beginObject()

        while (reader.hasNext()) {
            val name = reader.nextName()

            if (name == "op") {
                result.op = reader.nextString()
            } else {
                // Any key other than "op" whose value is an array sets args; when several appear,
                // the last one wins. Other values are skipped and leave args as it was.
                val args = mutableListOf<Any?>()
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    reader.beginArray()

                    while (reader.hasNext()) {
                        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                            args.add(readOperation(reader))
                        } else {
                            // Nulls inside the array are dropped, so [1, null] gives args [1.0].
                            reader.readJsonValue()?.let { args.add(it) }
                        }
                    }

                    reader.endArray()
                } else {
                    reader.skipValue()
                    continue
                }

                result.args = args
            }
        }

        reader.endObject()

        return result
    }

    override fun fromJson(reader: JsonReader): T? = readOperation(reader)

    override fun toJson(writer: JsonWriter, value: T?) {
        // Operations are only read; nothing is written.
    }
}
