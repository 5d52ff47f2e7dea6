/*
 * Reads and writes WishListResponse JSON with Moshi. Only the "wishlist" key is mapped, through a
 * list-of-WishProgram adapter into personalData, and any other key is skipped while reading.
 * Reading builds a fresh response and assigns personalData only if the key was present. Writing
 * always emits the single "wishlist" field and leaves its null handling to the list adapter.
 */
package com.alrelio.raltetro.wishlist.network

import com.alrelio.raltetro.base.data.model.WishProgram
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * `JsonAdapter` for [WishListResponse].
 */
class WishListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WishListResponse>() {
    /**
     * selectName returns 0 for "wishlist" and -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wishlist")

    private val nullableListOfWishProgramAdapter: JsonAdapter<List<WishProgram>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WishProgram::class.java),
            emptySet(), "personalData")

    override fun toString(): String = "GeneratedJsonAdapter(WishListResponse)"

    override fun fromJson(reader: JsonReader): WishListResponse {
        var personalData: List<WishProgram>? = null
        // Separates an absent key from an explicit JSON null. When the key is absent, the property
        // keeps its default instead of being assigned.
        var personalData_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    personalData = nullableListOfWishProgramAdapter.fromJson(reader)
                    personalData_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = WishListResponse()
        // For input such as {"other":1}, the flag stays false and personalData keeps the class
        // default.
        if (personalData_set) {
            result.personalData = personalData
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WishListResponse?) {
        if (value_ == null) {
            // A null response is rejected here; wrapping this adapter with nullSafe writes JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wishlist")
        nullableListOfWishProgramAdapter.toJson(writer, value_.personalData)
        writer.endObject()
    }
}
