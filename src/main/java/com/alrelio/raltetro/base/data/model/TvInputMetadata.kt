/*
 * Wraps a single URL so it can be passed in a Parcel, written and read back as one string.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable

data class TvInputMetadata(val url: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TvInputMetadata> {
            // A null string in the parcel throws, since url is non-null.
            override fun createFromParcel(source: Parcel) = TvInputMetadata(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TvInputMetadata>(size)
        }
    }
}
