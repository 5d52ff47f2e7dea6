/*
 * Converts Rating to and from a JSON object with the keys system, minimumAge, adult and label,
 * using boxed Int and Boolean adapters so that JSON nulls can be represented. fromJson reads keys
 * in any order, skips unknown ones and records each known key seen as a cleared bit in a mask.
 * When all four keys were present it calls the constructor directly, and otherwise it calls a
 * cached reflective defaults constructor that fills in the missing ones. toJson always emits all
 * four keys in declaration order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {

    private val options: JsonReader.Options = JsonReader.Options.of("system", "minimumAge", "adult", "label")

    /**
     * This one String adapter serves both system and label, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "system")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minimumAge")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "adult")

    @Volatile
    private var cachedConstructor: Constructor<Rating?>? = null

    override fun fromJson(reader: JsonReader): Rating? {
        var system: String? = null
        var minimumAge: Int? = null
        var adult: Boolean? = null
        var label: String? = null

        // Bits 0 to 3 stand for system, minimumAge, adult and label, the same order as the option
        // names.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    system = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    minimumAge = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    adult = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means that all four low bits were cleared; for example, JSON holding only
        // adult leaves the mask at 0xFFFFFFFB, so the reflective path runs.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Rating(
                system = system,
                minimumAge = minimumAge,
                adult = adult,
                label = label
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: Rating::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Keys that were not seen are passed as null, and their still-set bits in the mask
            // make the constructor use the declared defaults, which are all null for Rating.
            return localConstructor.newInstance(
                system,
                minimumAge,
                adult,
                label,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Rating?) {
        if (value_ == null) {
            // A null value cannot be written as an object here; callers needing null output must
            // use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("system")
        stringAdapter.toJson(writer, value_.system)
        writer.name("minimumAge")
        integerAdapter.toJson(writer, value_.minimumAge)
        writer.name("adult")
        booleanAdapter.toJson(writer, value_.adult)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 28 is exactly the length of the appended text.
        return buildString(28) { append("GeneratedJsonAdapter(Rating)") }
    }
}
