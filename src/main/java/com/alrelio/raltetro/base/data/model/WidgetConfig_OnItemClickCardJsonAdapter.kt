/*
 * Converts OnItemClickCard to and from a JSON object with an "action" string and a "params"
 * object, passing "params" to the OnItemClickParamsCard adapter that Moshi supplies. fromJson
 * records in a bitmask which keys appeared. If both did, it calls the plain constructor; otherwise
 * it calls the Kotlin defaults constructor, looked up once by reflection and kept in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickCard
import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickParamsCard
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickCardJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    private val nullableOnItemClickParamsAdapter: JsonAdapter<OnItemClickParamsCard?> = moshi
        .adapter(OnItemClickParamsCard::class.java, emptySet(), "params")

    /**
     * Filled lazily on the first input that lacks a key; volatile so other threads see the stored
     * value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OnItemClickCard>? = null

    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickCard)") }

    override fun fromJson(reader: JsonReader): OnItemClickCard {
        reader.beginObject()
        var localVar0: String? = null
        var localVar1: OnItemClickParamsCard? = null
        // All bits start set, and reading a key clears its bit, so a set bit tells the defaults
        // constructor to use that property's default.
        var mask0 = -1
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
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
        // Both keys read: -1 with bits 0 and 1 cleared is 0xfffffffc. With only "action", mask0 is
        // -2 and params takes its default. A repeated key just overwrites its earlier value.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickCard(localVar0, localVar1)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickCard::class.java.getDeclaredConstructor(
                    String::class.java,
                    OnItemClickParamsCard::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // The final null fills the DefaultConstructorMarker slot.
            localVar.newInstance(localVar0, localVar1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OnItemClickCard?) {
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
