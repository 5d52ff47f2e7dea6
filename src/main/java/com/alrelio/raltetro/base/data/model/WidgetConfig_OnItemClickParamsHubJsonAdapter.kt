/*
 * Converts OnItemClickParamsHub to and from a JSON object with one string key, "key". fromJson
 * clears bit 0 of mask0 when the key is read and then uses the plain constructor. Otherwise the
 * Kotlin defaults constructor, found once by reflection and kept in constructorRef, fills the
 * property with its default. toJson writes the key back.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickParamsHub
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickParamsHubJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickParamsHub>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Volatile so a constructor stored by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OnItemClickParamsHub>? = null

    override fun toString(): String =
        buildString(55) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickParamsHub)") }

    override fun fromJson(reader: JsonReader): OnItemClickParamsHub {
        reader.beginObject()
        var localVar0: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            // Any name other than "key" is skipped together with its value.
            if (idx == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // A repeated "key" overwrites the earlier value; its bit is already clear.
            if (idx == 0) {
                localVar0 = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0x00000001.inv()
            }
        }
        reader.endObject()
        // {"key":"a"} yields 0xfffffffe and a direct call; {} keeps mask0 at -1, so key is
        // defaulted.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickParamsHub(localVar0)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickParamsHub::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            localVar.newInstance(localVar0, mask0, null)
        }
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OnItemClickParamsHub?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
