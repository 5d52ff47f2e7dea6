/*
 * Holds an operation name, a flag for skipping URI encoding and a list of arguments. It can be
 * written to JSON through Moshi and to an Android Parcel.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlParamValue(
    @Json(name = "op")
    val op: String? = null,
    @Json(name = "noUriEncode")
    var noUriEncode: Boolean = false,
    @Json(name = "args")
    val args: MutableList<Any> = mutableListOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes op, then the flag as 1 or 0, then args; createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(op)
        writeInt(if (noUriEncode) 1 else 0)
        writeList(args)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlParamValue> {
            override fun createFromParcel(parcel: Parcel): UrlParamValue {
                val value = UrlParamValue(parcel.readString())
                value.noUriEncode = parcel.readInt() != 0
                // Fills the default empty list in place, resolving element classes with this
                // class's loader.
                parcel.readList(value.args, UrlParamValue::class.java.classLoader)
                return value
            }

            override fun newArray(size: Int): Array<UrlParamValue?> = arrayOfNulls(size)
        }
    }
}
