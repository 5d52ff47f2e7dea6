/*
 * Describes a local feed source, mapped to JSON through Moshi codegen and to Android parcels by
 * hand, with provider, modelType, filter and slice passed on to BaseFeed. The parcel layout is a
 * fixed sequence that writeToParcel produces and LocalFeedCreator consumes field by field. Any
 * change must be made in both, in the same order.
 */
package com.alrelio.raltetro.base.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalFeed(
    @Json(name = "uri") val rawUri: String? = "",
    @Json(name = "params") val params: List<UrlParam> = listOf(),
    @Json(name = "scoring") val scoring: List<LocalFeedScoringOperation> = listOf(),
    @Json(name = "provider")
    override val provider: String = "Local",
    @Json(name = "modelType")
    override val modelType: String? = null,
    @Json(name = "filter")
    override val filter: FeedFilter? = null,
    @Json(name = "slice")
    override val slice: List<Int>? = null,
) : BaseFeed(
    provider,
    modelType,
    filter,
    slice
),
    Parcelable {
    /**
     * Declared outside the primary constructor and marked transient, so it is left out of equals,
     * hashCode, toString and JSON. It is also never written to the parcel, so a restored copy
     * starts with null.
     */
    @Transient
    @JvmField
    var uri: Uri? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(rawUri)
            // Each list is written as its size followed by its items, which lets the creator build
            // exactly that many entries back.
            writeInt(params.size)
            for (param: UrlParam in params) {
                param.writeToParcel(dest, flags)
            }
            writeInt(scoring.size)
            for (operation: LocalFeedScoringOperation in scoring) {
                operation.writeToParcel(dest, flags)
            }
            writeString(provider)
            writeString(modelType)
            // A null filter is written as a null marker and read back as null.
            writeParcelable(filter, flags)
            // 0 marks a missing slice, otherwise 1 followed by the size and the values
            val sliceList: List<Int>? = slice
            if (sliceList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sliceList.size)
                sliceList.forEach { value -> writeInt(value) }
            }
        }

    class LocalFeedCreator : Parcelable.Creator<LocalFeed> {
        override fun createFromParcel(parcel: Parcel): LocalFeed {
            parcel.run {
                val uriString: String? = readString()
                val paramsSize: Int = readInt()
                val paramList: List<UrlParam> =
                    MutableList(paramsSize) {
                        UrlParam.CREATOR.createFromParcel(parcel)
                    }
                val scoreOperationsSize: Int = readInt()
                val scoreOperationsList: List<LocalFeedScoringOperation> =
                    MutableList(scoreOperationsSize) {
                        LocalFeedScoringOperation.CREATOR.createFromParcel(parcel)
                    }
                val providerName: String? = readString()
                val modelType: String? = readString()
                val filter: FeedFilter? =
                    readParcelable<FeedFilter>(
                        LocalFeed::class.java.classLoader
                    )
                // The presence flag is read first. Example: a slice of [2, 5] arrives as 1, 2, 2,
                // 5, and a missing slice arrives as a lone 0.
                val sliceList: List<Int>? =
                    if (readInt() == 0) {
                        null
                    } else {
                        val sliceSize: Int = readInt()
                        MutableList(sliceSize) { readInt() }
                    }

                // provider is written from a non-null String, so the !! holds for parcels made by
                // writeToParcel. A parcel carrying null in that position throws
                // NullPointerException.
                return LocalFeed(
                    rawUri = uriString,
                    params = paramList,
                    scoring = scoreOperationsList,
                    provider = providerName!!,
                    modelType = modelType,
                    filter = filter,
                    slice = sliceList
                )
            }
        }

        override fun newArray(size: Int): Array<LocalFeed?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalFeed> = LocalFeedCreator()
    }
}
