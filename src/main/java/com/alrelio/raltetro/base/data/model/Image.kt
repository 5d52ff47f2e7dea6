/*
 * Holds an optional image id as both a Moshi JSON model and a Parcelable. writeToParcel stores
 * only id, and ImageCreator reads that one string back, so the two must stay in step if fields are
 * added.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
        @Json(name = "id") val id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = Image(parcel.readString())

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
