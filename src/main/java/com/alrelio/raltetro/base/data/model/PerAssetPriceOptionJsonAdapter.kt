/*
 * Converts PerAssetPriceOption to and from a JSON object with Moshi. fromJson reads keys in any
 * order through a fixed options table and passes each value to an adapter for its type. It also
 * records in a bit mask which of the eight properties appeared. If all eight appear, it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic default-argument constructor, looked
 * up once by reflection and cached, so absent properties take their declared defaults. toJson
 * writes all eight names in declaration order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Date

@Suppress("DEPRECATION")
class PerAssetPriceOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PerAssetPriceOption>() {

    /**
     * The position of each name is the index selectName returns, which picks the when branch and
     * mask bit; reordering these names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "amount", "display",
            "availabilityStartDate", "availabilityEndDate", "previewAvailabilityStartDate",
            "androidProductId", "promo")

    /**
     * One nullable String adapter serves currency, display and androidProductId alike.
     */
    private val emptySetOfStringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amount")

    private val dateNullableAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "availabilityStartDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "promo")

    /**
     * The cached synthetic constructor; two threads may both look it up before either stores it,
     * and either stored value is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PerAssetPriceOption>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PerAssetPriceOption {
        // These starting values are only placeholders: if the key is absent, its mask bit stays
        // set and the synthetic constructor substitutes the declared default.
        var amount: Double? = 0.0
        var promo: Boolean? = false
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1
        var currency: String? = null
        var display: String? = null
        var availabilityStartDate: Date? = null
        var availabilityEndDate: Date? = null
        var previewAvailabilityStartDate: Date? = null
        var androidProductId: String? = null

        while (reader.hasNext()) {
            // Index -1 means a key not in options, so its name and whole value are skipped and
            // unknown fields do not fail the parse; a repeated key simply overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currency = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for this non-null property throws instead of falling back to the
                    // default.
                    amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    display = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    availabilityStartDate = dateNullableAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    availabilityEndDate = dateNullableAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    previewAvailabilityStartDate = dateNullableAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    androidProductId = emptySetOfStringNullableAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    promo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promo", "promo", reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning every property was present. For
        // example, an object with only currency and promo leaves -1 with bits 1 and 128 cleared,
        // which is -130, so the else branch runs and the other six take their defaults.
        if (mask == -256) {
            return PerAssetPriceOption(
                    currency,
                    amount as Double,
                    display,
                    availabilityStartDate,
                    availabilityEndDate,
                    previewAvailabilityStartDate,
                    androidProductId,
                    promo as Boolean
            )
        } else {
            val localConstructor: Constructor<PerAssetPriceOption> = `constructorRef` ?:
            PerAssetPriceOption::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType,
                    String::class.java, Date::class.java, Date::class.java, Date::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                `constructorRef` = it
            }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // defaults, and null fills its marker parameter.
            return localConstructor.newInstance(currency, amount, display, availabilityStartDate,
                    availabilityEndDate, previewAvailabilityStartDate, androidProductId, promo,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PerAssetPriceOption?) {
        // Null is rejected here; callers that may pass null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        emptySetOfStringNullableAdapter.toJson(writer, value_.currency)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("display")
        emptySetOfStringNullableAdapter.toJson(writer, value_.display)
        writer.name("availabilityStartDate")
        dateNullableAdapter.toJson(writer, value_.availabilityStartDate)
        writer.name("availabilityEndDate")
        dateNullableAdapter.toJson(writer, value_.availabilityEndDate)
        writer.name("previewAvailabilityStartDate")
        dateNullableAdapter.toJson(writer, value_.previewAvailabilityStartDate)
        writer.name("androidProductId")
        emptySetOfStringNullableAdapter.toJson(writer, value_.androidProductId)
        writer.name("promo")
        booleanAdapter.toJson(writer, value_.promo)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length of the built string.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("PerAssetPriceOption").append(')')
        }
    }
}
