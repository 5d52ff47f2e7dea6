/*
 * Holds a credit's name and role, read from JSON keys of the same names and passed through a
 * Parcel as two strings.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credit (
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "role")
    val role: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The order is name then role, and createFromParcel must read in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(role)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Credit> {
            // Arguments evaluate left to right, so the first string read becomes name and the
            // second role.
            override fun createFromParcel(source: Parcel): Credit = Credit(source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<Credit>(size)
        }
    }

}
