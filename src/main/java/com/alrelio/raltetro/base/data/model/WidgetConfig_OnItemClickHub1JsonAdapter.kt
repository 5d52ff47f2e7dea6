/*
 * Converts OnItemClickHub1 to and from a JSON object with an "action" string and a "params" value
 * handled by Moshi's adapter for PlatformApiEndpoint. While reading, each recognized key clears
 * one bit of mask0. Afterwards, both bits cleared selects the ordinary constructor, and anything
 * else goes through the reflected defaults constructor held in constructorRef. toJson writes the
 * same two keys in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickHub1
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickHub1JsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickHub1>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for "action", 1 for "params".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    private val nullablePlatformApiEndpointAdapter: JsonAdapter<PlatformApiEndpoint?> = moshi
        .adapter(PlatformApiEndpoint::class.java, emptySet(), "params")

    @Volatile
    private var constructorRef: Constructor<OnItemClickHub1>? = null

    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickHub1)") }

    override fun fromJson(reader: JsonReader): OnItemClickHub1 {
        reader.beginObject()
        var localVar0: String? = null
        var localVar1: PlatformApiEndpoint? = null
        // -1 sets every bit, meaning each property uses its default until its key is read.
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
                    localVar1 = nullablePlatformApiEndpointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // An empty object {} leaves mask0 at -1, so both properties come from their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickHub1(localVar0, localVar1)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickHub1::class.java.getDeclaredConstructor(
                    String::class.java,
                    PlatformApiEndpoint::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // The lookup above runs only while constructorRef is null. The mask tells the
            // constructor which properties to default, and the trailing null fills the
            // DefaultConstructorMarker slot.
            localVar.newInstance(localVar0, localVar1, mask0, null)
        }
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OnItemClickHub1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("params")
        nullablePlatformApiEndpointAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
