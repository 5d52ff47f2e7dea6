/*
 * Converts PerAssetCondition objects to and from JSON with the keys "licenseDuration",
 * "definition" and "type". licenseDuration goes through whatever adapter the given Moshi instance
 * provides for Duration, and one String adapter serves both string keys. Reading tracks the keys
 * it finds in a bitmask. Unless all three keys appeared, it builds the object through a cached
 * reflected constructor that fills in defaults for the absent ones.
 */
package com.alrelio.raltetro.base.data.model

import app.network.Duration
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [PerAssetCondition] that (de)serializes the class from and to JSON.
 */
class PerAssetConditionJsonAdapter(moshi: Moshi) : JsonAdapter<PerAssetCondition>() {
    /**
     * [JsonReader.Options] containing the metadata of the JSON fields to be parsed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "licenseDuration",
            "definition",
            "type"
    )

    /**
     * Adapter to deserialize the [Duration] instances.
     */
    private val licenseDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(
            Duration::class.java,
            emptySet(),
            "licenseDuration"
    )

    /**
     * Adapter to deserialize the [String] instances.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "definition"
    )

    /**
     * Generated serialization method
     */
    override fun toJson(writer: JsonWriter, value: PerAssetCondition?) {
        // A null condition cannot be written directly by this adapter; nullSafe() wraps it so that
        // it emits JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("licenseDuration")
        // Keys are always written in the order licenseDuration, definition, type, whatever order
        // they had when the value was read.
        this.licenseDurationAdapter.toJson(writer, value!!.licenseDuration)
        writer.name("definition")
        this.stringAdapter.toJson(writer, value!!.definition)
        writer.name("type")
        this.stringAdapter.toJson(writer, value!!.type)
        writer.endObject()
    }

    /**
     * Cached constructor for the generated deserialization method.
     */
    @Volatile
    private var cachedConstructor: Constructor<PerAssetCondition>? = null

    /**
     * Generated deserialization method
     */
    override fun fromJson(reader: JsonReader): PerAssetCondition {
        var licenseDuration: Duration? = null
        var definition: String? = null
        var type: String? = null
        // Bits 0, 1 and 2 of mask0 track licenseDuration, definition and type; each bit starts
        // set, meaning absent, and is cleared when its key is read.
        var mask0 = -1
        return with(reader) {
            beginObject()
            while (hasNext()) {
                // Unlisted keys are skipped along with their values; a repeated key replaces the
                // earlier value and clears the same bit again.
                when (selectName(options)) {
                    -1 -> {
                        skipName() // Unknown name, skip it.
                        skipValue()
                    }
                    0 -> {
                        licenseDuration = this@PerAssetConditionJsonAdapter.licenseDurationAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        definition = this@PerAssetConditionJsonAdapter.stringAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        type = this@PerAssetConditionJsonAdapter.stringAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                }
            }
            endObject()
            // -8 is -1 with bits 0 to 2 cleared, so this branch runs only when all three keys
            // appeared; a key present with JSON null still counts as present.
            if (mask0 == -8) {
                // All properties were present, so the primary constructor can be used.
                PerAssetCondition(
                        licenseDuration = licenseDuration,
                        definition = definition,
                        type = type
                )
            } else {
                // For instance, input holding only "type" leaves mask0 = -1 & ~4 = -5, so
                // licenseDuration and definition take their declared defaults. The reflected
                // constructor is Kotlin's defaults-aware one: the three values, an Int mask and a
                // DefaultConstructorMarker. @Volatile on cachedConstructor makes a lookup stored
                // by one thread visible to others.
                @Suppress("UNCHECKED_CAST")
                val localConstructor = cachedConstructor
                        ?: PerAssetCondition::class.java.getDeclaredConstructor(
                                Duration::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                DefaultConstructorMarker::class.java
                        ).also { cachedConstructor = it }
                // The final null fills the DefaultConstructorMarker slot; mask0 decides which of
                // the three passed values are replaced by defaults.
                localConstructor.newInstance(
                        licenseDuration,
                        definition,
                        type,
                        mask0, // Mask indicating which arguments are absent.
                        null
                )
            }
        }
    }

    /**
     * String representation
     */
    override fun toString(): String = buildString(39) {
        // 39 is the length of "GeneratedJsonAdapter(PerAssetCondition)": 21 + 17 + 1.
        append("GeneratedJsonAdapter(").append("PerAssetCondition").append(')')
    }
}
