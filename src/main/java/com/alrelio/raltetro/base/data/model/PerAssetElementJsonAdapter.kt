/*
 * Reads and writes PerAssetElement objects as JSON objects with the keys id, elements and
 * locations. Each key is handed to its own field adapter, which the Moshi instance supplies when
 * the adapter is built. The nested elements list uses this same element type, so child nodes are
 * parsed and written one level at a time through that list adapter. fromJson records in a bit mask
 * which keys were seen. It then uses either the plain constructor or a constructor that fills in
 * defaults.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PerAssetElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PerAssetElement>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "elements", "locations")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val elementsAdapter: JsonAdapter<List<PerAssetElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PerAssetElement::class.java),
            emptySet(),
            "elements",
        )

    private val locationsAdapter: JsonAdapter<List<PerAssetElementLocation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PerAssetElementLocation::class.java),
            emptySet(),
            "locations",
        )

    /**
     * Found on first use and then reused; being volatile, a thread reading it sees a fully set
     * reference, and a race only means the lookup may run twice.
     */
    @Volatile
    private var constructorRef: Constructor<PerAssetElement>? = null

    override fun fromJson(reader: JsonReader): PerAssetElement {
        var id: String? = null
        var elements: List<PerAssetElement>? = null
        var locations: List<PerAssetElementLocation>? = null

        reader.beginObject()
        // Starts as -1 with every bit set; bit 0, 1 or 2 is cleared when id, elements or locations
        // is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so the null is
                    // kept rather than replaced by a default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    elements = elementsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    locations = locationsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value, including nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits still set in the mask mark absent fields, which the defaults constructor fills in
        return if (mask == -8) {
            // With all three bits cleared, -1 and not 7 gives -8, so every field came from the
            // JSON and no defaults are needed.
            PerAssetElement(
                id = id,
                elements = elements,
                locations = locations,
            )
        } else {
            // Looks up the Kotlin defaults constructor, which takes the three fields, an int mask
            // and a marker argument.
            val localConstructor: Constructor<PerAssetElement> =
                this.constructorRef
                    ?: PerAssetElement::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }

            // Each parameter whose bit is still set gets its declared default; for example, JSON
            // with only id leaves bits 1 and 2 set, so elements and locations default to null.
            val instance =
                localConstructor.newInstance(
                    id,
                    elements,
                    locations,
                    mask,
                    null,
                )

            instance
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PerAssetElement?,
    ) {
        if (value == null) {
            // A null top-level value is rejected here, so callers that may pass null must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("elements")
        elementsAdapter.toJson(writer, value.elements)

        writer.name("locations")
        locationsAdapter.toJson(writer, value.locations)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerAssetElement)"
}
