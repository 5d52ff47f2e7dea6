/*
 * Holds a feed description (provider, model type, optional filter and integer slice) that Moshi
 * maps from JSON and that Android can pass through a Parcel. Equality, hashing and the text form
 * cover all four properties, and the javaClass check keeps an instance of a subclass of this open
 * class from equalling a plain instance. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order: provider, modelType, filter, then the slice behind a presence
 * flag.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseFeed(
    @Json(name = "provider") open val provider: String = "Unknown",
    @Json(name = "modelType") open val modelType: String?,
    @Json(name = "filter") open val filter: FeedFilter? = null,
    @Json(name = "slice") open val slice: List<Int>? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BaseFeed
        if (provider != other.provider) return false
        if (modelType != other.modelType) return false
        if (filter != other.filter) return false
        if (slice != other.slice) return false
        return true
    }

    override fun hashCode(): Int {
        var result = provider.hashCode()
        // Null properties hash as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (modelType?.hashCode() ?: 0)
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (slice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseFeed(provider='$provider', modelType=$modelType, filter=$filter, slice=$slice)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(provider)
            writeString(modelType)
            // The filter may be null here; readParcelable below rebuilds it using this class's
            // class loader.
            writeParcelable(filter, flags)
            val sliceList = slice
            // A 0/1 flag tells a null slice apart from an empty one: for example [3, 7] is written
            // as 1, 2, 3, 7, while null is written as a single 0.
            if (sliceList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sliceList.size)
                for (value in sliceList) {
                    writeInt(value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseFeed> {
        override fun createFromParcel(parcel: Parcel): BaseFeed {
            return with(parcel) {
                val provider = readString()
                val modelType = readString()
                val filter = readParcelable<FeedFilter>(BaseFeed::class.java.classLoader)
                val sliceIsNull = readInt() == 0

                var slice: List<Int>? = null

                if (!sliceIsNull) {
                    val size = readInt()
                    val sliceList = ArrayList<Int>(size)
                    repeat(size) {
                        sliceList.add(readInt())
                    }
                    slice = sliceList
                }

                // provider is non-null in the class, so writeToParcel never writes it as null and
                // the !! holds for any parcel produced by writeToParcel above.
                BaseFeed(
                    provider = provider!!,
                    modelType = modelType,
                    filter = filter,
                    slice = slice
                )
            }
        }

        override fun newArray(size: Int): Array<BaseFeed?> {
            return arrayOfNulls(size)
        }
    }
}
