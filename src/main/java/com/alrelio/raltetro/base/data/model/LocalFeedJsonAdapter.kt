/*
 * Reads and writes a LocalFeed as a JSON object with the keys uri, params, scoring, provider,
 * modelType, filter and slice. Each value goes to a Moshi adapter built once from the given Moshi.
 * fromJson marks each key it finds by clearing a bit in a mask. If all seven keys appeared, it
 * calls the LocalFeed constructor directly; otherwise it passes the mask to a constructor found by
 * reflection, which fills in defaults for the missing ones. That constructor is looked up when
 * first needed and then cached, and toJson writes all seven keys in a fixed order.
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
 * Moshi adapter for [LocalFeed].
 */
class LocalFeedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalFeed>() {
    /**
     * The order of these names fixes the indexes selectName returns: 0 is uri and 6 is slice.
     * Reordering them means renumbering the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uri",
        "params",
        "scoring",
        "provider",
        "modelType",
        "filter",
        "slice"
    )

    /**
     * This nullable String adapter serves both uri, which maps to the rawUri property, and
     * modelType, and either may be null or absent.
     */
    private val uriAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rawUri")

    /**
     * The params, scoring and provider values are handled as non-null. In fromJson, a JSON null
     * for any of them becomes an error through Util.unexpectedNull.
     */
    private val paramsAdapter: JsonAdapter<List<UrlParam>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UrlParam::class.java),
            emptySet(),
            "params",
        )

    private val scoringAdapter: JsonAdapter<List<LocalFeedScoringOperation>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LocalFeedScoringOperation::class.java),
            emptySet(),
            "scoring"
        )

    private val providerAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "provider")

    private val filterAdapter: JsonAdapter<FeedFilter?> =
        moshi.adapter(FeedFilter::class.java, emptySet(), "filter")

    private val sliceAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "slice"
        )

    /**
     * It is volatile so a constructor stored by one thread is seen by others. Concurrent first
     * calls may each look it up, and whichever result is stored works the same.
     */
    @Volatile
    private var cachedConstructor: Constructor<LocalFeed>? = null

    override fun fromJson(reader: JsonReader): LocalFeed {
        reader.beginObject()
        // The mask starts with all 32 bits set, and each key found clears one bit, from uri at bit
        // 0 to slice at bit 6. A bit still set afterwards means that key was absent.
        var mask1 = -1
        var rawUri: String? = null
        var params: List<UrlParam>? = null
        var scoring: List<LocalFeedScoringOperation>? = null
        var provider: String? = null
        var modelType: String? = null
        var filter: FeedFilter? = null
        var slice: List<Int>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mask1 = mask1 and 0x01.inv()
                    rawUri = uriAdapter.fromJson(reader)
                }

                1 -> {
                    mask1 = mask1 and 0b010.inv()
                    // An explicit null for params throws a JsonDataException naming the field and
                    // the reader path. A missing key only leaves its bit set.
                    params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "params",
                        "params",
                        reader
                    )
                }

                2 -> {
                    mask1 = mask1 and 0b0100.inv()
                    scoring = scoringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scoring",
                        "scoring",
                        reader
                    )
                }

                3 -> {
                    mask1 = mask1 and 0b01000.inv()
                    provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "provider",
                        "provider",
                        reader
                    )
                }

                4 -> {
                    mask1 = mask1 and 0b010000.inv()
                    // modelType is read with the same nullable String adapter as uri.
                    modelType = uriAdapter.fromJson(reader)
                }

                5 -> {
                    mask1 = mask1 and 0b0100000.inv()
                    filter = filterAdapter.fromJson(reader)
                }

                6 -> {
                    mask1 = mask1 and 0b01000000.inv()
                    slice = sliceAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every property was present; otherwise the synthetic constructor fills in defaults for the bits still set.
        if (mask1 == 0x7f.inv()) {
            // With all seven keys present, the mask is -1 with bits 0 to 6 cleared, which equals
            // 0x7f.inv(). The non-null casts then hold, because null values for those three fields
            // would already have thrown.
            return LocalFeed(
                rawUri = rawUri,
                params = params as List<UrlParam>,
                scoring = scoring as List<LocalFeedScoringOperation>,
                provider = provider as String,
                modelType = modelType,
                filter = filter,
                slice = slice
            )
        }
        // The volatile field is read once so that the null check and the use see the same value.
        val localConstructor = cachedConstructor
        // The parameter list is the seven property types, then an int mask, then the marker type,
        // which is how Kotlin exposes the constructor that applies defaults. For example, if only
        // uri and params appear, the mask is -1 with bits 0 and 1 cleared, so bits 2 to 6 stay set
        // and the constructor applies the defaults for scoring through slice.
        val constructor = localConstructor ?: LocalFeed::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            FeedFilter::class.java,
            List::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also {
                cachedConstructor = it
            }
        // Absent fields are passed as null, and their set bits tell the constructor to replace
        // those arguments. The trailing null fills the marker parameter.
        return constructor.newInstance(
            rawUri,
            params,
            scoring,
            provider,
            modelType,
            filter,
            slice,
            mask1,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written every time, in the same order as options, and the uri key
        // carries rawUri.
        writer.beginObject()
        writer.name("uri")
        uriAdapter.toJson(writer, value_.rawUri)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.name("scoring")
        scoringAdapter.toJson(writer, value_.scoring)
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.name("modelType")
        uriAdapter.toJson(writer, value_.modelType)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.name("slice")
        sliceAdapter.toJson(writer, value_.slice)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocalFeed)"
    }
}
