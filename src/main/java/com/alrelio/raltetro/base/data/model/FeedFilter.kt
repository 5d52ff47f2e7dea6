/*
 * Holds a feed filter as an operation name and an argument list, which Moshi maps from the "op"
 * and "args" keys, and rebuilds it from a Parcel.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json

data class FeedFilter(
        @Json(name = "op") override var op: String? = null,
        @Json(name = "args") override var args: MutableList<Any?>? = mutableListOf<Any?>()
) : Operation(op, args), android.os.Parcelable {

    /** The filter's operation name; a feed whose filter has none is not filtered. */
    val expression: String? get() = op

    companion object { @JvmField val CREATOR = ParcelCreator() }
    class ParcelCreator: android.os.Parcelable.Creator<FeedFilter> {
        override fun newArray(size: Int): Array<FeedFilter?> { return arrayOfNulls(size) }
        override fun createFromParcel(parcel: android.os.Parcel): FeedFilter {
            // Reads the op string first, then appends the parcel's list into the args list the
            // constructor created, which is empty by default.
            val filter = FeedFilter(parcel.readString())
            parcel.readList(filter.args as List<*>, FeedFilter::class.java.classLoader)
            return filter
        }
    }
}
