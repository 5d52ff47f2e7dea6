/*
 * Converts PriceOption to and from JSON while keeping the Kotlin parameter defaults for absent
 * keys. fromJson tracks which keys it saw in a bit mask. When all four are seen it calls the
 * constructor directly; otherwise it reflectively calls the synthetic defaults constructor with
 * that mask. The reflected constructor is cached for reuse, and toJson writes the four JSON fields
 * but never promo.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency",
            "display", "androidProductId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "currency")

    /**
     * The reflected constructor is looked up on first need and cached here. Two threads may both
     * perform the lookup, and the field then holds whichever result was stored last.
     */
    @Volatile
    private var constructorRef: Constructor<PriceOption>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("PriceOption").append(')') }

    override fun fromJson(reader: JsonReader): PriceOption? {
        var amount: Double? = 0.0
        var currency: String? = null
        var display: String? = null
        var androidProductId: String? = null
        // A set bit means "use the default". The bits are 1 for amount, 2 for currency, 4 for
        // display, 8 for androidProductId and 16 for promo.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        // A null amount fails with an error naming the field instead of storing
                        // null.
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    display = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    androidProductId = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all four keys are present, the mask is -1 with the low four bits cleared, which is
        // 0xfffffff0. For example, if only amount and currency appear, the mask is 0xfffffffc, so
        // display, androidProductId and promo take their defaults.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters are present
            return PriceOption(
                amount = amount!!,
                currency = currency,
                display = display,
                androidProductId = androidProductId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef
            // The parameter types mirror PriceOption's five properties, followed by the int mask
            // and the marker that identify the synthetic defaults constructor.
            val constructorRef = localConstructorRef ?: PriceOption::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // false is only a placeholder for promo, because its bit 16 is never cleared and the
            // default applies.
            return constructorRef.newInstance(amount, currency, display, androidProductId,
                    false, mask, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PriceOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("display")
        stringAdapter.toJson(writer, value_.display)
        writer.name("androidProductId")
        stringAdapter.toJson(writer, value_.androidProductId)
        writer.endObject()
    }
}
