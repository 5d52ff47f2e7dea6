/*
 * Holds one feed description read from JSON and passes it between Android components through a
 * Parcel. The raw uri string is parsed into a Uri only when first read, then cached in a transient
 * field that neither JSON nor the parcel carry. writeToParcel and FeedCreator.createFromParcel
 * must handle the fields in exactly the same order, so a change to one must be mirrored in the
 * other.
 */
package com.alrelio.raltetro.mds.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.raltetro.base.data.model.BaseFeed
import com.alrelio.raltetro.base.data.model.FeedFilter
import com.alrelio.raltetro.base.data.model.UrlParam
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class MdsFeed(
    @param:Json(name = "uri")
    val rawUri: String? = "",
    @param:Json(name = "method")
    val method: String? = null,
    @param:Json(name = "params")
    val params: List<UrlParam> = emptyList(),
    @param:Json(name = "provider")
    override val provider: String = "Mds",
    @param:Json(name = "modelType")
    override val modelType: String? = null,
    @param:Json(name = "filter")
    override val filter: FeedFilter? = null,
    @param:Json(name = "slice")
    override val slice: List<Int>? = null
) : BaseFeed(
    provider = provider,
    modelType = modelType,
    filter = filter,
    slice = slice
), Parcelable {
    /**
     * Left out of serialization; it is set on the first uri read that yields a value, so later
     * reads skip parsing.
     */
    @Transient
    private var cachedUri: Uri? = null

    /** Parsed URI from the raw string */
    val uri: Uri?
        get() = cachedUri ?: rawUri?.let {
            // When rawUri is null the getter returns null and caches nothing, so each later access
            // checks again.
            Uri.parse(it)?.also { parsed ->
                cachedUri = parsed
            }
        }

    /** Returns true if URI uses LOCAL scheme or method is not GET */
    fun isLocalOrNonGet(): Boolean =
        uri?.scheme?.uppercase(Locale.ROOT) == "LOCAL"
                || method?.uppercase(Locale.ROOT) != "GET"

    /**
     * Fields go out in constructor order, with params written as a count followed by each item so
     * the reader can size its list before reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(rawUri)
            writeString(method)
            writeInt(params.size)
            params.forEach { it.writeToParcel(this, flags) }
            writeString(provider)
            writeString(modelType)
            writeParcelable(filter, flags)
            // Presence flag, then size and items
            if (slice == null) {
                // A lone zero flag stands for null, which keeps null apart from an empty list: []
                // writes 1 then 0.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(slice.size)
                slice.forEach { writeInt(it) }
            }
        }
    }

    override fun describeContents(): Int = 0

    class FeedCreator : Parcelable.Creator<MdsFeed> {
        override fun createFromParcel(parcel: Parcel): MdsFeed {
            // Reads must follow the exact order writeToParcel used, because one misplaced read
            // shifts every later field.
            val rawUri = parcel.readString()
            val method = parcel.readString()
            val paramsSize = parcel.readInt()
            val params = ArrayList<UrlParam>(paramsSize).apply {
                repeat(paramsSize) { add(UrlParam.CREATOR.createFromParcel(parcel)) }
            }
            // The property is non-nullable, so a parcel from writeToParcel always holds a string
            // here.
            val provider = parcel.readString()!!
            val modelType = parcel.readString()
            val filter = parcel.readParcelable<FeedFilter>(MdsFeed::class.java.classLoader)
            // Example: the ints 1, 2, 5, 9 give slice [5, 9], while a leading 0 gives null and
            // nothing more is read.
            val slice = if (parcel.readInt() == 0) {
                null
            } else {
                val sliceSize = parcel.readInt()
                ArrayList<Int>(sliceSize).apply {
                    repeat(sliceSize) { add(parcel.readInt()) }
                }
            }
            return MdsFeed(
                rawUri = rawUri,
                method = method,
                params = params,
                provider = provider,
                modelType = modelType,
                filter = filter,
                slice = slice
            )
        }

        override fun newArray(size: Int): Array<MdsFeed?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdsFeed> = FeedCreator()
    }
}
