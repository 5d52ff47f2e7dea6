/*
 * Converts LocalFeedScoringOperation to and from a JSON object with the keys op, args and order.
 * fromJson records in a three-bit mask which keys appeared. When all three did, it calls the
 * constructor directly; otherwise it passes the mask to a constructor found by reflection, so the
 * class defaults fill the missing fields. That constructor is cached after its first lookup, and
 * toJson always writes all three keys.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [LocalFeedScoringOperation].
 */
class LocalFeedScoringOperationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalFeedScoringOperation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "op",
        "args",
        "order"
    )

    /**
     * This nullable String adapter is used for both op and order.
     */
    private val opAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "op")

    /**
     * The elements of args are typed Any, so they take Moshi's standard shapes for arbitrary JSON.
     * Numbers, for example, come back as Double.
     */
    private val argsAdapter: JsonAdapter<MutableList<Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(),
            "args")

    @Volatile
    private var cachedConstructor: Constructor<LocalFeedScoringOperation>? = null

    override fun fromJson(reader: JsonReader): LocalFeedScoringOperation {
        reader.beginObject()
        // Bits 0, 1 and 2 stand for op, args and order. Each key found clears its bit, even when
        // its value is JSON null.
        var mask1 = -1
        var op: String? = null
        var args: MutableList<Any?>? = null
        var order: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mask1 = mask1 and 0x01.inv()
                    op = opAdapter.fromJson(reader)
                }

                1 -> {
                    mask1 = mask1 and 0b010.inv()
                    args = argsAdapter.fromJson(reader)
                }

                2 -> {
                    mask1 = mask1 and 0b0100.inv()
                    order = opAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every property was present; otherwise the synthetic constructor fills in defaults for the bits still set.
        if (mask1 == 0x7.inv()) {
            return LocalFeedScoringOperation(
                op = op,
                args = args,
                order = order
            )
        }
        val localConstructor = cachedConstructor
        // For example, {"op":"sum"} leaves the mask as -1 with only bit 0 cleared, so bits 1 and 2
        // stay set. The constructor then applies the defaults: an empty mutable args list and
        // order "asc". An explicit "order": null instead clears bit 2 and keeps order null.
        val constructor = localConstructor ?: LocalFeedScoringOperation::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also {
                cachedConstructor = it
            }
        return constructor.newInstance(
            op,
            args,
            order,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalFeedScoringOperation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        opAdapter.toJson(writer, value_.op)
        writer.name("args")
        argsAdapter.toJson(writer, value_.args)
        writer.name("order")
        opAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocalFeedScoringOperation)"
    }
}
