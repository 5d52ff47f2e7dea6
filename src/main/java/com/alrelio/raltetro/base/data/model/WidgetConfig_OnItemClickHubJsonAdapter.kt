/*
 * Converts OnItemClickHub to and from a JSON object with an "action" string and a "params" object
 * parsed by the OnItemClickParamsHub adapter from Moshi. fromJson skips unknown keys, tracks the
 * keys it finds in mask0, and uses that mask to pick the plain constructor or the reflected
 * defaults constructor. toJson writes "action" then "params".
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickHub
import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickParamsHub
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickHubJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickHub>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    private val nullableOnItemClickParamsAdapter: JsonAdapter<OnItemClickParamsHub?> = moshi
        .adapter(OnItemClickParamsHub::class.java, emptySet(), "params")

    /**
     * Shared across calls and threads, and set once on the first object that lacks a key.
     */
    @Volatile
    private var constructorRef: Constructor<OnItemClickHub>? = null

    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickHub)") }

    override fun fromJson(reader: JsonReader): OnItemClickHub {
        reader.beginObject()
        var localVar0: String? = null
        var localVar1: OnItemClickParamsHub? = null
        var mask0 = -1
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            // selectName gives -1 for names outside options; both the name and its value are
            // skipped to keep the reader aligned with the next key.
            if (idx == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (idx) {
                0 -> {
                    localVar0 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    localVar1 = nullableOnItemClickParamsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"action":"x","params":{}} clears bits 0 and 1, giving 0xfffffffc and the
        // direct call. {"action":"x"} gives 0xfffffffe, and params gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickHub(localVar0, localVar1)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickHub::class.java.getDeclaredConstructor(
                    String::class.java,
                    OnItemClickParamsHub::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // mask0 is passed as is; its set bits name the properties left to their defaults.
            localVar.newInstance(localVar0, localVar1, mask0, null)
        }
    }

    /**
     * Throws on null, so a caller who wants JSON null written must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OnItemClickHub?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("params")
        nullableOnItemClickParamsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
