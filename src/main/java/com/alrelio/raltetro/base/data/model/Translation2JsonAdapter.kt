/*
 * Reads and writes Translation2 with Moshi, tracking in a bit mask which keys appeared. When both
 * keys are present it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * default-argument constructor through reflection, passing the mask so absent properties take
 * their declared defaults. That constructor is looked up once and cached in a volatile field.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Translation2JsonAdapter(
    moshi: Moshi
): JsonAdapter<Translation2>() {
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("Translation2")
        append(')')
    }

    private val options: JsonReader.Options
    private val langAdapter: JsonAdapter<String>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>>
    /**
     * Written without locking, so two threads may both look up the constructor; each stores an
     * equivalent one.
     */
    @Volatile
    private var constructorCache: Constructor<Translation2>? = null
    init {
        val options: JsonReader.Options = JsonReader.Options.of("lang", "values")
        this.options = options
        val setOf: Set<Annotation> = emptySet()
        langAdapter = moshi.adapter(String::class.java, setOf, "lang")
        nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "value")
    }

    public override fun fromJson(reader: JsonReader): Translation2 {
        var lang: String? = null
        var value_: List<String>? = null
        // Starts with all bits set. Bit 0 stands for lang and bit 1 for value, and each bit is
        // cleared when its key is read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lang = langAdapter.fromJson(reader)
                    // ANDing -1 with -2 clears only bit 0, so -1 becomes -2.
                    mask0 = mask0 and -2
                }
                1 -> {
                    value_ = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: no defaults are needed
        if (mask0 == -4) {
            return Translation2(lang, value_)
        }
        var constructor: Constructor<Translation2>? = this.constructorCache
        if (constructor == null) {
            // The signature is the two properties, then the int mask, then Moshi's marker type for
            // the trailing default-constructor parameter.
            constructor = Translation2::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructor
        }
        // Set bits in mask0 make the constructor use defaults. For example, with only "lang" read,
        // mask0 is -2, so value takes its default of null. The marker argument is passed as null.
        return constructor!!.newInstance(*arrayOf(lang, value_, mask0, null))
    }

    public override fun toJson(writer: JsonWriter, value_: Translation2?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("lang")
            langAdapter.toJson(writer, value_.lang)
            writer.name("values")
            nullableListOfStringAdapter.toJson(writer, value_.value)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
