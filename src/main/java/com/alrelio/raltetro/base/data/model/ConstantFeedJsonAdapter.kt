/*
 * Converts ConstantFeed to and from a JSON object with keys "value", "provider", "modelType",
 * "filter" and "slice", using Moshi adapters built once per adapter instance. The JSON key "value"
 * maps to the items property. Reading fills locals and clears one mask bit per key seen. When all
 * five keys appeared it calls the constructor directly; otherwise it falls back to the defaults
 * constructor obtained by reflection and cached in constructorRef.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ConstantFeedJsonAdapter(moshi: Moshi) : JsonAdapter<ConstantFeed>() {
    /**
     * The position of each name is the index selectName returns and the bit that branch clears:
     * "value" is 0 and bit 0x1, through "slice" at 4 and bit 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "provider",
        "modelType", "filter", "slice")

    private val nullableListOfFeedItemAdapter: JsonAdapter<List<FeedItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java),
        emptySet(), "items")

    /**
     * Non-null String adapter, so a JSON null for "provider" is rejected during reading.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "provider")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "modelType")

    private val nullableFeedFilterAdapter: JsonAdapter<FeedFilter?> =
        moshi.adapter(FeedFilter::class.java, emptySet(), "filter")

    /**
     * Elements use the boxed Integer type because list elements cannot be primitive ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "slice")

    @Volatile
    private var constructorRef: Constructor<ConstantFeed>? = null

    /**
     * Capacity 34 matches the output length.
     */
    override fun toString(): String = buildString(34) { 
        append("GeneratedJsonAdapter(").append("ConstantFeed").append(')') 
    }

    override fun toJson(writer: JsonWriter, value: ConstantFeed?) {
        // Null input is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableListOfFeedItemAdapter.toJson(writer, value.items)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("modelType")
        nullableStringAdapter.toJson(writer, value.modelType)
        writer.name("filter")
        nullableFeedFilterAdapter.toJson(writer, value.filter)
        writer.name("slice")
        nullableListOfIntAdapter.toJson(writer, value.slice)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConstantFeed {
        reader.beginObject()
        var items: List<FeedItem>? = null
        var provider: String? = null
        var modelType: String? = null
        var filter: FeedFilter? = null
        var slice: List<Int>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                    continue 
                }
                0 -> {
                    items = nullableListOfFeedItemAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, so null then replaces the default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                    continue 
                }
                1 -> {
                    // A JSON null throws a data exception naming "provider" rather than falling
                    // back to "Constant".
                    provider = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                    continue 
                }
                2 -> {
                    modelType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                    continue 
                }
                3 -> {
                    filter = nullableFeedFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                    continue 
                }
                4 -> {
                    slice = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                    continue 
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFE0 means bits 0 to 4 are all cleared; provider!! holds because bit 1 is cleared
        // only after a non-null provider is assigned.
        return if (mask0 == 0xFFFFFFE0.toInt()) { 
            ConstantFeed(
                items = items,
                provider = provider!!,
                modelType = modelType,
                filter = filter,
                slice = slice
            )
        } else { 
            // Looked up by the five property types plus the Int mask and marker that Kotlin's
            // defaults constructor takes.
            val localConstructor: Constructor<ConstantFeed> = this.constructorRef ?:
                ConstantFeed::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                String::class.java, FeedFilter::class.java, List::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
            .also { this.constructorRef = it }
            // Example: {"value": []} leaves mask0 = 0xFFFFFFFE, so provider becomes "Constant" and
            // modelType, filter and slice take their null defaults; the null passed for provider
            // here is ignored.
            localConstructor.newInstance(items, provider, modelType, filter, slice, mask0, null)
        }
    }
}
