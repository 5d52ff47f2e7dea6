/*
 * Converts OnItemClickGeneric to and from a JSON object with an "action" string and a "params"
 * object read as a Map<String, Any>. The map type is built with Types.newParameterizedType so that
 * Moshi returns a map adapter. fromJson clears one mask bit per key it finds. It then calls the
 * plain constructor when both keys were present, or otherwise the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef. toJson always writes both keys.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickGeneric
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class WidgetConfig_OnItemClickGenericJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickGeneric>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    /**
     * The "params" argument only labels this adapter in Moshi's error messages; values inside the
     * map are typed Any, so their shape comes from Moshi's handling of Object.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ), emptySet(), "params"
    )

    @Volatile
    private var constructorRef: Constructor<OnItemClickGeneric>? = null

    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickGeneric)") }

    override fun fromJson(reader: JsonReader): OnItemClickGeneric {
        reader.beginObject()
        var localVar0: String? = null
        var localVar1: Map<String, Any>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            // Keys other than "action" and "params" are skipped along with their values.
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
                    localVar1 = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // With only "params" present, -1 & ~2 = 0xfffffffd, so action falls back to its default
        // through the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickGeneric(localVar0, localVar1)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickGeneric::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // The arguments follow the looked-up signature: the two values, the mask, and null for
            // the marker.
            localVar.newInstance(localVar0, localVar1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OnItemClickGeneric?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("params")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
