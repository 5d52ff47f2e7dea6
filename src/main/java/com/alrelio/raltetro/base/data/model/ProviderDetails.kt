/*
 * Adds Parcelable support to a JSON model of a provider with an id, a name and an optional image
 * list. writeToParcel and createFromParcel must use the same field order, because a Parcel carries
 * no field names.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderDetails(
    @Json(name = "providerId") val providerId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "images") val images: List<Image>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(providerId)
        dest.writeString(name)
        // A leading 1 or 0 tells the reader whether a list follows, so a null list and an empty
        // list stay distinct. A present list is written as its size, then each Image in turn.
        images?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ProviderDetails> {
        override fun createFromParcel(parcel: Parcel): ProviderDetails {
            val providerId = parcel.readString()
            val name = parcel.readString()
            val images = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Image>(size)
                repeat(size) { list.add(Image.CREATOR.createFromParcel(parcel)) }
                list
            }
            return ProviderDetails(providerId, name, images)
        }

        override fun newArray(size: Int): Array<ProviderDetails?> {
            return arrayOfNulls(size)
        }
    }
}
