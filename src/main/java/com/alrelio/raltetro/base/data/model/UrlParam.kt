/*
 * Holds a named URL parameter whose value is a Parcelable UrlParamValue. A generated Moshi adapter
 * parses it, and it is parcelled for Android.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlParam(
    @Json(name= "name") val name: String?,
    @Json(name= "value") val value: UrlParamValue?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(UrlParam::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writes the value's class name ahead of its fields, which the parcel constructor relies
        // on to rebuild it.
        parcel.writeParcelable(value, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlParam> {
        override fun createFromParcel(parcel: Parcel): UrlParam {
            return UrlParam(parcel)
        }

        override fun newArray(size: Int): Array<UrlParam?> {
            return arrayOfNulls(size)
        }
    }
}
