/*
 * Converts OnItemClickParamsCard to and from a JSON object with two string keys, "key" and "type",
 * both read and written by the same String adapter. fromJson clears bit 0 or bit 1 of mask0 as
 * each key is found. If both are found, the plain constructor is used; otherwise the reflected
 * Kotlin defaults constructor cached in constructorRef supplies the missing values. toJson writes
 * "key" then "type".
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickParamsCard
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickParamsCardJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickParamsCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type")
    /**
     * One adapter serves both properties since both are strings; the "key" name only labels it in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<OnItemClickParamsCard>? = null

    override fun toString(): String =
        buildString(56) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickParamsCard)") }

    override fun fromJson(reader: JsonReader): OnItemClickParamsCard {
        reader.beginObject()
        var localVar0: String? = null
        var localVar1: String? = null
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
                    localVar1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Only "type" present gives -1 & ~2 = 0xfffffffd, so key comes from its default; only
        // "key" present gives 0xfffffffe.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickParamsCard(localVar0, localVar1)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickParamsCard::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // The constructor lookup lists String twice, once per property, then the int mask and
            // the marker type; the arguments here follow that order.
            localVar.newInstance(localVar0, localVar1, mask0, null)
        }
    }

    /**
     * Both keys are written every time, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: OnItemClickParamsCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
