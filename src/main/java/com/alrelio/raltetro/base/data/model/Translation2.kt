/*
 * Pairs a language with a list of strings, which its generated Moshi adapter reads from the
 * "values" key; it is also parcelled for Android. Through KeyedValue, the language is the key and
 * the list is the value.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Translation2(
    @Json(name = "lang") val lang: String? = null,
    @Json(name = "values") override val value: List<String>? = null
) : KeyedValue<List<String>>, Parcelable {
    override val key: String? get() = lang

    /**
     * createStringArrayList mirrors writeStringList below, and a list written as null comes back
     * as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeStringList(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Translation2> {
        override fun createFromParcel(parcel: Parcel): Translation2 {
            return Translation2(parcel)
        }

        override fun newArray(size: Int): Array<Translation2?> {
            return arrayOfNulls(size)
        }
    }
}
