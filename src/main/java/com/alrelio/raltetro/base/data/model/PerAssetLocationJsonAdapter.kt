/*
 * Reads and writes PerAssetLocation objects as JSON objects with six keys. Each key is passed to a
 * field adapter supplied by Moshi, and the nested settings, condition, price option and element
 * values go through those adapters. fromJson clears one mask bit per key it sees. A mask with all
 * six bits cleared builds the object directly. Any other mask goes to the defaults constructor,
 * which is looked up once and kept in a volatile field. toJson writes all six keys in a fixed
 * order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PerAssetLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PerAssetLocation>() {
    /**
     * selectName returns an index into this list, from 0 for id to 5 for elements, and the when
     * branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "authority", "settings", "condition", "priceOptions", "elements")

    /**
     * Serves both id and authority, since both are nullable strings.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val settingsAdapter: JsonAdapter<PerAssetSettings?> =
        moshi.adapter(PerAssetSettings::class.java, emptySet(), "settings")

    private val conditionAdapter: JsonAdapter<PerAssetCondition?> =
        moshi.adapter(PerAssetCondition::class.java, emptySet(), "condition")

    private val priceOptionsAdapter: JsonAdapter<List<PerAssetPriceOption>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PerAssetPriceOption::class.java),
            emptySet(),
            "priceOptions",
        )

    private val elementsAdapter: JsonAdapter<List<PerAssetElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PerAssetElement::class.java),
            emptySet(),
            "elements",
        )

    @Volatile
    private var constructorRef: Constructor<PerAssetLocation>? = null

    override fun fromJson(reader: JsonReader): PerAssetLocation {
        // Every bit starts set; bits 0 to 5 match the six keys in the options order.
        var mask = -1

        var id: String? = null
        var authorityId: String? = null
        var settings: PerAssetSettings? = null
        var condition: PerAssetCondition? = null
        var priceOptions: List<PerAssetPriceOption>? = null
        var elements: List<PerAssetElement>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // The JSON key authority fills the property authorityId.
                    authorityId = idAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    settings = settingsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    condition = conditionAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    priceOptions = priceOptionsAdapter.fromJson(reader)
                    // 0x10 is bit 4, the priceOptions bit; it is cleared even when the value is
                    // JSON null.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    elements = elementsAdapter.fromJson(reader)
                    // 0x20 is bit 5, the last field bit.
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // Bits still set in the mask mark absent fields, which the defaults constructor fills in
        return if (mask == -64) {
            // All six bits cleared gives -1 and not 0x3F, which is -64, so every field was
            // present.
            PerAssetLocation(
                id = id,
                authorityId = authorityId,
                settings = settings,
                condition = condition,
                priceOptions = priceOptions,
                elements = elements,
            )
        } else {
            // Finds the defaults constructor: the six field types, then an int mask and a marker
            // argument.
            val localConstructor =
                this.constructorRef
                    ?: PerAssetLocation::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        PerAssetSettings::class.java,
                        PerAssetCondition::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }

            // Parameters whose bits are still set take their declared defaults; for example, JSON
            // with only id and authority leaves bits 2 to 5 set, so the other four fields default
            // to null.
            localConstructor.newInstance(
                id,
                authorityId,
                settings,
                condition,
                priceOptions,
                elements,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PerAssetLocation?,
    ) {
        if (value == null) {
            // A null value throws; callers that may pass null must use nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        // The key is authority, to match what fromJson reads into authorityId.
        writer.name("authority")
        idAdapter.toJson(writer, value.authorityId)

        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)

        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)

        writer.name("priceOptions")
        priceOptionsAdapter.toJson(writer, value.priceOptions)

        writer.name("elements")
        elementsAdapter.toJson(writer, value.elements)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerAssetLocation)"
}
