/*
 * Converts ParentalGuidance objects to and from JSON with the keys "minimumAge", "adult", "label"
 * and "ratings", each through its own adapter taken from the given Moshi instance. While reading,
 * it records in a bitmask which keys were present. When all four keys are present, it calls the
 * primary constructor directly. Otherwise it uses a reflected constructor that accepts the mask
 * and applies the class's defaults for the absent keys. That constructor is looked up the first
 * time it is needed and kept in cachedConstructor for later reads.
 */
package com.alrelio.raltetro.base.data.model

import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [ParentalGuidance] that (de)serializes the class from and to JSON.
 */
class ParentalGuidanceJsonAdapter(moshi: Moshi) : JsonAdapter<ParentalGuidance>() {
    /**
     * [JsonReader.Options] containing the metadata of the JSON fields to be parsed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "minimumAge",
            "adult",
            "label",
            "ratings"
    )

    /**
     * Adapter to deserialize the [Int] instances.
     */
    private val minimumAgeAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "minimumAge"
    )

    /**
     * Adapter to deserialize the [Boolean] instances.
     */
    private val adultAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "adult"
    )

    /**
     * Adapter to deserialize the [String] instances.
     */
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "label"
    )

    /**
     * Adapter to (de)serialize the [List] instances of [Rating].
     */
    private val ratingsAdapter:
            JsonAdapter<List<Rating>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    Rating::class.java
            ),
            emptySet(),
            "ratings"
    )

    /**
     * Generated serialization method
     */
    override fun toJson(writer: JsonWriter, value: ParentalGuidance?) {
        // Rejects a null value; use nullSafe() on this adapter to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimumAge")
        this.minimumAgeAdapter.toJson(writer, value.minimumAge)
        writer.name("adult")
        this.adultAdapter.toJson(writer, value.adult)
        writer.name("label")
        this.labelAdapter.toJson(writer, value.label)
        writer.name("ratings")
        this.ratingsAdapter.toJson(writer, value.ratings)
        writer.endObject()
    }

    /**
     * Cached constructor for the generated deserialization method.
     */
    @Volatile
    private var cachedConstructor: Constructor<ParentalGuidance>? = null

    /**
     * Generated deserialization method
     */
    override fun fromJson(reader: JsonReader): ParentalGuidance {
        // mask0 starts as -1 with all bits set: bit 0 stands for minimumAge, bit 1 for adult, bit
        // 2 for label and bit 3 for ratings, and each key found clears its bit.
        var minimumAge: Int? = null
        var adult: Boolean? = null
        var label: String? = null
        var ratings: List<Rating>? = null
        var mask0 = -1
        return with(reader) {
            beginObject()
            while (hasNext()) {
                // Unlisted keys give -1 and are skipped along with their values; a repeated known
                // key overwrites the earlier value.
                when (selectName(options)) {
                    -1 -> {
                        skipName() // Unknown name, skip it.
                        skipValue()
                    }
                    0 -> {
                        minimumAge = this@ParentalGuidanceJsonAdapter.minimumAgeAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        adult = this@ParentalGuidanceJsonAdapter.adultAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        label = this@ParentalGuidanceJsonAdapter.labelAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        ratings = this@ParentalGuidanceJsonAdapter.ratingsAdapter.fromJson(this)
                        mask0 = mask0 and 8.inv()
                    }
                }
            }
            endObject()
            // -16 is -1 with bits 0 to 3 cleared, which happens only when all four keys were read;
            // a key present with a JSON null value still counts as present.
            if (mask0 == -16) {
                // All properties were present, so the primary constructor can be used.
                ParentalGuidance(
                        minimumAge = minimumAge,
                        adult = adult,
                        label = label,
                        ratings = ratings
                )
            } else {
                // For example, input with only "minimumAge" and "label" leaves mask0 = -1 & ~1 &
                // ~4 = -6, so bits 1 and 3 stay set and adult and ratings take their declared
                // defaults. The constructor looked up here is Kotlin's defaults-aware one, taking
                // the four values, an Int mask and a DefaultConstructorMarker.
                @Suppress("UNCHECKED_CAST")
                val localConstructor = cachedConstructor
                        ?: ParentalGuidance::class.java.getDeclaredConstructor(
                                Int::class.javaObjectType,
                                Boolean::class.javaObjectType,
                                String::class.java,
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                DefaultConstructorMarker::class.java
                        ).also { cachedConstructor = it }
                // The trailing null fills the DefaultConstructorMarker slot, and each set bit in
                // mask0 makes the constructor use the default instead of the passed value at that
                // position.
                localConstructor.newInstance(
                        minimumAge,
                        adult,
                        label,
                        ratings,
                        mask0, // Mask indicating which arguments are absent.
                        null
                )
            }
        }
    }

    /**
     * String representation
     */
    override fun toString(): String = buildString(38) {
        // 38 is the length of "GeneratedJsonAdapter(ParentalGuidance)": 21 + 16 + 1.
        append("GeneratedJsonAdapter(").append("ParentalGuidance").append(')')
    }
}
