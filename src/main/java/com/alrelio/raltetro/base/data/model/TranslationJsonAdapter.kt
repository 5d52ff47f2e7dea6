/*
 * Reads and writes Translation with Moshi, using one nullable-string adapter for all three keys.
 * fromJson clears one mask bit for each key it reads. If all three keys appeared it calls the
 * primary constructor; otherwise it calls the reflected default-argument constructor with the
 * mask, so missing properties get their defaults. The reflected constructor is cached after the
 * first lookup.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TranslationJsonAdapter(
    moshi: Moshi
): JsonAdapter<Translation>() {
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("Translation")
        append(')')
    }

    private val options: JsonReader.Options
    /**
     * Fetched once under the "lang" name and reused for "type" and "value", since all three are
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String>
    /**
     * Written without locking, so concurrent first calls may each look up and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorCache: Constructor<Translation>? = null
    init {
        val options: JsonReader.Options = JsonReader.Options.of("lang", "type", "value")
        this.options = options
        val setOf: Set<Annotation> = emptySet()
        nullableStringAdapter = moshi.adapter(String::class.java, setOf, "lang")
    }

    public override fun fromJson(reader: JsonReader): Translation {
        var lang: String? = null
        var type: String? = null
        var value_: String? = null
        // Bit 0 is lang, bit 1 is type and bit 2 is value. A set bit means that key was not seen.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lang = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    value_ = nullableStringAdapter.fromJson(reader)
                    // -5 clears bit 2, the value bit.
                    mask0 = mask0 and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: no defaults are needed
        if (mask0 == -8) {
            return Translation(lang, type, value_)
        }
        var constructor: Constructor<Translation>? = this.constructorCache
        if (constructor == null) {
            constructor = Translation::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructor
        }
        // For example, JSON with only "value" leaves mask0 at -5, so bits 0 and 1 stay set and
        // lang and type fall back to their null defaults.
        return constructor!!.newInstance(lang, type, value_, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Translation?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("lang")
            // run only scopes the call; the output is the same as calling the adapter directly.
            kotlin.run {
                nullableStringAdapter.toJson(writer, value_.lang)
            }
            writer.name("type")
            kotlin.run {
                nullableStringAdapter.toJson(writer, value_.type)
            }
            writer.name("value")
            kotlin.run {
                nullableStringAdapter.toJson(writer, value_.value)
            }
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
