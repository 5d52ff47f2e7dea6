/*
 * Carries a list of BaseFeed sources together with the provider, modelType, filter and slice
 * values it passes up to BaseFeed, with provider defaulting to "Aggregation". JSON goes through
 * the generated Moshi adapter, while Parcelable support is written by hand. writeToParcel and
 * AggregationFeedCreator must agree field for field on order and encoding, because the parcel
 * carries no field names.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregationFeed(
    @Json(name = "sources") val sources: List<BaseFeed> = emptyList(),
    @Json(name = "provider") override val provider: kotlin.String = "Aggregation",
    @Json(name = "modelType") override val modelType: kotlin.String? = null,
    @Json(name = "filter") override val filter: FeedFilter? = null,
    @Json(name = "slice") override val slice: List<Int>? = null,
) : BaseFeed(provider, modelType, filter, slice),
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: kotlin.Int,
    ) {
        // Writes the count first so the creator can size its list; each source goes through
        // writeParcelable, which records its class so subclasses come back as their own type.
        dest.writeInt(sources.size)
        sources.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(provider)
        dest.writeString(modelType)
        dest.writeParcelable(filter, flags)
        // A 0/1 presence flag comes before the list so null and empty stay distinct: null writes
        // only 0, while an empty list writes 1 and then a size of 0.
        if (slice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(slice.size)
            slice.forEach { dest.writeInt(it) }
        }
    }

    class AggregationFeedCreator : Parcelable.Creator<AggregationFeed> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) =
            AggregationFeed(
                sources =
                    MutableList(parcel.readInt()) {
                        // readParcelable returns a nullable value; the unchecked cast to
                        // List<BaseFeed> assumes every source was written non-null.
                        parcel.readParcelable<BaseFeed>(AggregationFeed::class.java.classLoader)
                    } as List<BaseFeed>,
                provider = parcel.readString()!!,
                modelType = parcel.readString(),
                filter = parcel.readParcelable<FeedFilter>(AggregationFeed::class.java.classLoader),
                slice =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        MutableList(parcel.readInt()) { parcel.readInt() }
                    },
            )

        override fun newArray(size: kotlin.Int): Array<AggregationFeed?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AggregationFeed> = AggregationFeedCreator()
    }
}
