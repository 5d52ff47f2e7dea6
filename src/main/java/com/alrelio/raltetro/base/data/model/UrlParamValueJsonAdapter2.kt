/*
 * Reads a UrlParamValue from a JSON object with op, noUriEncode and args, recursing into nested
 * objects inside args. When a name is absent, op stays null, noUriEncode stays false and args
 * stays empty. The factory installs this adapter only for UrlParamValue, wrapped in nullSafe, and
 * hands every other argument value to the next adapter registered for Any.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class UrlParamValueJsonAdapter2(
    moshi: Moshi,
    private val elementAdapter: JsonAdapter<Any>
) : JsonAdapter<UrlParamValue>() {
    /**
     * Indices 0, 1 and 2 returned by selectName map to op, noUriEncode and args in the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("op", "noUriEncode", "args")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "op")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "noUriEncode")

    override fun fromJson(reader: JsonReader): UrlParamValue {
        reader.beginObject()

        var op: String? = null
        var noUriEncode = false
        val args = ArrayList<Any>()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> op = stringAdapter.fromJson(reader)
                // An explicit JSON null here throws, while a missing name keeps false.
                1 -> noUriEncode = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("noUriEncode", "noUriEncode", reader)
                2 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Nested objects are parsed as UrlParamValue unless their first name is not one of ours.
                        val arg = if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                            // peekJson reads ahead without consuming, so whichever adapter is
                            // chosen still reads the whole object from reader. Only the first name
                            // decides: for [{"op":"x"}, {"a":1}] the first element becomes a
                            // UrlParamValue and the second goes to elementAdapter, and an empty
                            // object {} becomes a UrlParamValue.
                            val peekedReader = reader.peekJson()
                            var baseClass: JsonAdapter<*> = this
                            peekedReader.beginObject()
                            if (peekedReader.hasNext() && peekedReader.selectName(options) == -1) {
                                baseClass = elementAdapter
                            }
                            baseClass.fromJson(reader)
                        } else {
                            elementAdapter.fromJson(reader)
                        }
                        // Null elements are dropped, so args never holds null.
                        if (arg != null) {
                            args.add(arg)
                        }
                    }
                    reader.endArray()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlParamValue(
                op = op,
                noUriEncode = noUriEncode,
                args = args
        )
    }

    override fun toJson(writer: JsonWriter, value: UrlParamValue?) {
        // Writing is not supported.
    }

    class UrlParamValueJsonAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (type != UrlParamValue::class.java) return null
            // Argument values use the adapter registered after this factory.
            val elementAdapter = moshi.nextAdapter<Any>(this, Any::class.java, annotations)
            // nullSafe makes a JSON null read as null.
            return UrlParamValueJsonAdapter2(moshi, elementAdapter).nullSafe()
        }
    }

}
