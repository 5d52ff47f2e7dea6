/*
 * Holds one string value tagged with a language and a type. A generated Moshi adapter reads it
 * from JSON, and it passes between Android components as a Parcelable. Through KeyedValue, the
 * language serves as its key.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Translation(
    @Json(name = "lang") val lang: String? =  null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "value") override val value: String? = null
) : KeyedValue<String>, Parcelable {
    /**
     * Derived from lang on each access; it is neither stored nor parcelled separately.
     */
    override val key: String? get() = lang

    /**
     * Reads the three strings in the same order writeToParcel writes them. Reordering either side
     * would swap fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Translation> {
        override fun createFromParcel(parcel: Parcel): Translation {
            return Translation(parcel)
        }

        override fun newArray(size: Int): Array<Translation?> {
            return arrayOfNulls(size)
        }
    }
}
