/*
 * Converts OnItemClickNone to and from a JSON object whose only key is "action". fromJson records
 * in a one-bit mask whether the key appeared. If it did not, the object is built through the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef. toJson writes the
 * key back.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickNone
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WidgetConfig_OnItemClickNoneJsonAdapter(moshi: Moshi) : JsonAdapter<OnItemClickNone>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<OnItemClickNone>? = null

    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(WidgetConfig.OnItemClickNone)") }

    override fun fromJson(reader: JsonReader): OnItemClickNone {
        reader.beginObject()
        var localVar0: String? = null
        // Bit 0 stays set until "action" is read.
        var mask0 = -1
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            if (idx == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            if (idx == 0) {
                localVar0 = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0x00000001.inv()
            }
        }
        reader.endObject()
        // Key read: -1 & ~1 = 0xfffffffe, so the constructor is called directly. Key absent, for
        // example {} or {"other":1}: mask0 stays -1 and action takes its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with default values are present, invoke the constructor directly
            OnItemClickNone(localVar0)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localVar = constructorRef
                ?: OnItemClickNone::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // Only one value comes before the mask here, matching the single-property constructor;
            // null fills the DefaultConstructorMarker slot.
            localVar.newInstance(localVar0, mask0, null)
        }
    }

    /**
     * Always writes "action", whether or not its value came from a default.
     */
    override fun toJson(writer: JsonWriter, value_: OnItemClickNone?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
