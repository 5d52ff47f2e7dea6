/*
 * Reads and writes UrlParamValue as a JSON object with the keys "op", "noUriEncode" and "args".
 * While reading, a bitmask records which keys were seen. When all three appear, the primary
 * constructor is called directly. Otherwise a reflective constructor that also takes the mask lets
 * Kotlin fill in the defaults for the absent ones, and that constructor is looked up once and
 * cached in a volatile field.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON Adapter for [UrlParamValue], parses and converts objects to/from JSON representation.
 *
 * From JSON: { "op": string, "noUriEncode": boolean, "args": array, }
 */
internal class UrlParamValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UrlParamValue>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("op", "noUriEncode", "args")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "op")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "noUriEncode")

    /**
     * Elements are typed as Any, so each JSON element comes back in Moshi's generic form, such as
     * a Double for a number.
     */
    private val listAdapter: JsonAdapter<MutableList<Any>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Any::class.java), emptySet(), "args"
    )

    @Volatile
    private var constructor: Constructor<UrlParamValue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UrlParamValue)"

    override fun fromJson(reader: JsonReader): UrlParamValue? {
        reader.beginObject()
        var op: String? = null
        var noUriEncode: Boolean? = false
        var args: MutableList<Any>? = null
        // All bits start set, and each key that is read clears its bit (1 op, 2 noUriEncode, 4
        // args), so a bit still set means that parameter takes its default.
        var mask = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    op = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    noUriEncode = booleanAdapter.fromJson(reader)
                    // An explicit null for noUriEncode or args is an error, while a null op is
                    // accepted because op is nullable.
                    if (noUriEncode == null) {
                        throw Util.unexpectedNull(
                            "noUriEncode",
                            "noUriEncode", reader
                        )
                    } else {
                        mask = mask and 2.inv()
                    }
                }
                2 -> {
                    args = listAdapter.fromJson(reader)
                    if (args == null) {
                        throw Util.unexpectedNull(
                            "args", "args",
                            reader
                        )
                    } else {
                        mask = mask and 4.inv()
                    }
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning every key was present. For {"op":"x"}
        // alone the mask is -2, so the reflective path runs and Kotlin supplies noUriEncode =
        // false and an empty args list.
        return if (mask == -8) {
            UrlParamValue(op, noUriEncode as Boolean, args as MutableList<Any>)
        } else {
            val localConstructor: Constructor<UrlParamValue> =
                this.constructor ?: UrlParamValue::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            localConstructor.newInstance(op, noUriEncode, args, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UrlParamValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        stringAdapter.toJson(writer, value.op)
        writer.name("noUriEncode")
        booleanAdapter.toJson(writer, value.noUriEncode)
        writer.name("args")
        listAdapter.toJson(writer, value.args)
        writer.endObject()
    }
}
