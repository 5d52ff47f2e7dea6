/*
 * Holds four optional Chargebee settings, which the app configuration reads from its
 * "chargebeeForPlayStore" key, and lets them pass between Android components as a Parcelable.
 * writeToParcel and CREATOR must write and read the same fields in the same order.
 */
package com.alrelio.raltetro.configuration.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargebeeAppConfiguration(
    @Json(name = "site")
    val site: String? = null,
    @Json(name = "apiKey")
    val apiKey: String? = null,
    @Json(name = "restApiKey")
    val restApiKey: String? = null,
    @Json(name = "sdkKey")
    val sdkKey: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the four strings in declaration order; createFromParcel reads them back by position,
     * so a new field has to be appended in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(site)
        writeString(apiKey)
        writeString(restApiKey)
        writeString(sdkKey)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChargebeeAppConfiguration> =
            object : Parcelable.Creator<ChargebeeAppConfiguration> {

                override fun createFromParcel(parcel: Parcel): ChargebeeAppConfiguration =
                    ChargebeeAppConfiguration(parcel.readString(),
                                              parcel.readString(),
                                              parcel.readString(),
                                              parcel.readString(),)

                override fun newArray(size: Int): Array<ChargebeeAppConfiguration?> =
                    arrayOfNulls(size)
            }
    }
}
