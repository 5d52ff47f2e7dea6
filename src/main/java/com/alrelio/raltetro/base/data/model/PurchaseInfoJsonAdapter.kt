/*
 * Converts PurchaseInfo to and from a JSON object with the keys definition, licenseDuration and
 * priceOptions, and hands each value to a Moshi adapter built once in the constructor. fromJson
 * accepts keys in any order, skips unknown keys and clears one bit in a mask for each known key it
 * reads. At the end the mask decides between calling the normal constructor and calling a defaults
 * constructor that is found by reflection and cached. toJson writes the three keys in a fixed
 * order through the same adapters.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.network.Duration

class PurchaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseInfo>() {

    /**
     * The positions 0, 1 and 2 of these names are the selectName results handled in fromJson, so
     * reordering the names sends values to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("definition", "licenseDuration", "priceOptions")

    private val definitionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "definition")
    private val licenseDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "licenseDuration")
    private val priceOptionsAdapter: JsonAdapter<List<PriceOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PriceOption::class.java), emptySet(), "priceOptions")

    @Volatile
    private var cachedConstructor: Constructor<PurchaseInfo?>? = null

    override fun fromJson(reader: JsonReader): PurchaseInfo? {
        var definition: String? = null
        var licenseDuration: Duration? = null
        var priceOptions: List<PriceOption>? = null

        // Every bit starts set, and bit i is cleared when key i is read; for example, reading only
        // definition and priceOptions leaves -1 and not 1 and not 4, which is 0xFFFFFFFA, with bit
        // 1 still set.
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
                    definition = definitionAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    licenseDuration = licenseDurationAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    priceOptions = priceOptionsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means that the low three bits are all cleared, so every key appeared; a
        // repeated key clears the same bit again and its later value replaces the earlier one.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PurchaseInfo(
                definition = definition,
                licenseDuration = licenseDuration,
                priceOptions = priceOptions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: PurchaseInfo::class.java.getDeclaredConstructor(
                String::class.java, Duration::class.java, List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // The three values are passed positionally, then 0, then the mask and a null marker;
            // set bits in the mask make the constructor use declared defaults for keys that never
            // appeared instead of the nulls passed for them.
            return localConstructor.newInstance(
                definition,
                licenseDuration,
                priceOptions,
                0,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseInfo?) {
        if (value_ == null) {
            // A null value cannot be written as an object here, so callers needing null output
            // must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("definition")
        definitionAdapter.toJson(writer, value_.definition)
        writer.name("licenseDuration")
        licenseDurationAdapter.toJson(writer, value_.licenseDuration)
        writer.name("priceOptions")
        priceOptionsAdapter.toJson(writer, value_.priceOptions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is exactly the length of the appended text.
        return buildString(34) { append("GeneratedJsonAdapter(PurchaseInfo)") }
    }
}
