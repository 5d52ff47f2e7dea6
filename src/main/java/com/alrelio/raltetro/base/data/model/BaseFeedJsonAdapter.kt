/*
 * Converts BaseFeed to and from JSON with Moshi, handing each property to a per-type adapter that
 * is created once in the constructor. fromJson accepts keys in any order, skips unknown ones, and
 * records in a bit mask which properties with defaults were present. When provider, filter and
 * slice all appear, it calls the constructor directly. Otherwise it uses the Kotlin
 * default-arguments constructor, found by reflection, so the declared defaults fill the gaps.
 * toJson writes all four properties in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BaseFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseFeed>() {
    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "modelType", "filter",
            "slice")

    private val providerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "provider")

    private val modelTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "modelType")

    private val filterAdapter: JsonAdapter<FeedFilter?> = moshi.adapter(FeedFilter::class.java,
        emptySet(), "filter")

    /**
     * Int::class.javaObjectType is java.lang.Integer, because list elements are boxed.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "slice")

    @Volatile
    private var constructorRef: Constructor<BaseFeed>? = null

    public override fun fromJson(reader: JsonReader): BaseFeed {
        var arg0: String? = null
        var arg1: String? = null
        var arg2: FeedFilter? = null
        var arg3: List<Int>? = null
        // Each bit starts set, meaning "use the default". Bits 0, 2 and 3 are cleared when
        // provider, filter and slice are read. modelType has no default, so bit 1 is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for provider is rejected with an error instead of
                    // being replaced by the default.
                    arg0 = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                            "provider", reader)
                    mask0 = mask0 and (0b1).inv()
                }
                1 -> {
                    arg1 = modelTypeAdapter.fromJson(reader)

                }
                2 -> {
                    arg2 = filterAdapter.fromJson(reader)

                    mask0 = mask0 and (0b100).inv()
                }
                3 -> {
                    arg3 = nullableListOfIntAdapter.fromJson(reader)

                    mask0 = mask0 and (0b1000).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff2 is -1 with bits 0, 2 and 3 cleared. For example, JSON with only provider and
        // filter gives mask 0xfffffffa; slice's bit is still set, so the reflective path runs.
        if (mask0 == 0xfffffff2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BaseFeed(
                provider = arg0 as String,
                modelType = arg1,
                filter = arg2,
                slice = arg3
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<BaseFeed>? = this.constructorRef
            if (localConstructor == null) {
                // These are the parameters of the default-arguments constructor: the four
                // properties, the int mask, and Moshi's marker type.
                val constructorParamTypes: Array<Class<*>> = arrayOf<Class<*>>(String::class.java,
                        String::class.javaObjectType, FeedFilter::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
                localConstructor = BaseFeed::class.java.getDeclaredConstructor(*constructorParamTypes)
                this.constructorRef = localConstructor
            }
            // With bit 0 still set, the null arg0 is replaced by the "Unknown" default. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                arg0,
                arg1,
                arg2,
                arg3,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BaseFeed?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.name("modelType")
        modelTypeAdapter.toJson(writer, value_.modelType)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.name("slice")
        nullableListOfIntAdapter.toJson(writer, value_.slice)
        writer.endObject()
    }

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("BaseFeed").append(')') }
}
