/*
 * Converts MdsFeed to and from JSON with Moshi, mapping the keys uri, method, params, provider,
 * modelType, filter and slice to constructor parameters. fromJson records in a bitmask which keys
 * it has seen. When all seven appear, it calls the constructor directly. Otherwise it calls
 * Kotlin's defaults-aware constructor through reflection, so absent keys take the defaults
 * declared in MdsFeed. toJson writes all seven keys every time, including those whose values are
 * null.
 */
package com.alrelio.raltetro.mds.data.model

import com.alrelio.raltetro.base.data.model.FeedFilter
import com.alrelio.raltetro.base.data.model.UrlParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MdsFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MdsFeed>() {
    /**
     * The key order here fixes the indices that selectName returns, and the when branches and the
     * mask bits depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "method", "params", "provider", "modelType",
            "filter", "slice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rawUri")

    private val listOfUrlParamAdapter: JsonAdapter<List<UrlParam>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UrlParam::class.java),
            emptySet(), "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "provider")

    private val nullableFeedFilterAdapter: JsonAdapter<FeedFilter?> =
            moshi.adapter(FeedFilter::class.java, emptySet(), "filter")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "slice")

    /**
     * The constructor is looked up once, on first need. If two threads race, both do the lookup
     * and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<MdsFeed>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("MdsFeed").append(')')
    }

    override fun fromJson(reader: JsonReader): MdsFeed {
        var rawUri: String? = null
        var method: String? = null
        var params: List<UrlParam>? = null
        var provider: String? = null
        var modelType: String? = null
        var filter: FeedFilter? = null
        var slice: List<Int>? = null
        // A bit set to 1 means the key at that index was absent, and bit n is cleared when key n
        // is read. Starting at -1 sets every bit, including the unused ones above bit 6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it
                    // replaces the default "" instead of falling back to it.
                    rawUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // params and provider are non-nullable, so an explicit null fails here. A
                    // missing key instead leaves the default in place.
                    params = listOfUrlParamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                            "params", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                            "provider", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    modelType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    filter = nullableFeedFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    slice = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                else -> Unit
            }
        }
        reader.endObject()
        // Clearing bits 0 through 6 of -1 gives 0xffffff80, so this equality means every parameter
        // came from the JSON.
        if (mask0 == 0xffffff80.toInt()) {
            return MdsFeed(rawUri, method, params as List<UrlParam>, provider as String, modelType, filter, slice)
        }
        var constructorRefLocal = constructorRef
        if (constructorRefLocal == null) {
            constructorRefLocal = MdsFeed::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, String::class.java,
                String::class.java, FeedFilter::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRefLocal
        }
        // mask0 tells the constructor which arguments to replace with their defaults, and the
        // trailing null is passed for the marker parameter.
        return constructorRefLocal.newInstance(rawUri, method, params, provider, modelType, filter,
                slice, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MdsFeed?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.rawUri)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value.method)
        writer.name("params")
        listOfUrlParamAdapter.toJson(writer, value.params)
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
}
