/*
 * Declares a feed whose items are carried inline and makes it both JSON-mappable and Parcelable.
 * writeToParcel and CREATOR.createFromParcel form a pair: the reader takes values in exactly the
 * order the writer emits them, so a change to one needs the same change in the other. Nullable
 * lists travel as a presence flag followed by a size and the elements.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A feed holding a fixed list of items.
 *
 * @property items the feed items, read from the "value" field
 * @property provider the provider, "Constant" by default
 * @property modelType the model type
 * @property filter the feed filter
 * @property slice the feed slice
 */
@JsonClass(generateAdapter = true)
data class ConstantFeed(
    @Json(name = "value")
    val items: List<FeedItem>? = null,
    @Json(name = "provider")
    override val provider: String = "Constant",
    @Json(name = "modelType")
    override val modelType: String? = null,
    @Json(name = "filter")
    override val filter: FeedFilter? = null,
    @Json(name = "slice")
    override val slice: List<Int>? = null
) : BaseFeed(provider, modelType, filter, slice), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Writes 0 for null, or 1 then the size then each item; for example two items give 1,
            // 2, item one, item two, so an empty list (1, 0) stays distinct from null.
            items.let {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { item ->
                        item.writeToParcel(dest, flags)
                    }
                }
            }
            // provider is non-null, which the reader relies on with readString()!!.
            writeString(provider)
            writeString(modelType)
            // writeParcelable records the filter's class so readParcelable can rebuild it with the
            // given class loader.
            writeParcelable(filter, flags)
            // Uses the same flag, size and elements layout as items, with each element written as
            // an Int.
            slice.let {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { slice ->
                        writeInt(slice)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConstantFeed> = object : Parcelable.Creator<ConstantFeed> {
            override fun createFromParcel(parcel: Parcel): ConstantFeed {
                return parcel.run {
                    // Items are rebuilt with FeedItem.CREATOR, mirroring item.writeToParcel on the
                    // writing side, into a list presized to the read count.
                    val items: List<FeedItem>? =
                        if (readInt() == 0) null
                        else readInt().let { size -> ArrayList<FeedItem>(size).apply { repeat (size) {
                                add(FeedItem.CREATOR.createFromParcel(parcel))
                           }
                        } }

                    // Arguments evaluate left to right, so the reads below follow the writer's
                    // order: provider, modelType, filter, then slice.
                    ConstantFeed(
                        items,
                        readString()!!,
                        readString(),
                        readParcelable<FeedFilter>(ConstantFeed::class.java.classLoader),
                        if (readInt() == 0) null
                        else readInt().let { size -> ArrayList<Int>(size).apply { repeat (size) { add(readInt())}}}
                    )
                }
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<out ConstantFeed?> = arrayOfNulls(size)
        }
    }
}
