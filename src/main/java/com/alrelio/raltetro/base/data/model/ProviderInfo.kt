/*
 * Holds a provider's ids and optional ProviderDetails, and flattens them into a Parcel. The layout
 * is three strings, then a 0 or 1 flag, then the nested details only when the flag is 1.
 * createFromParcel reads them back in that same order.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderInfo(
    @Json(name = "id") val id: String? = null,
    @Json(name = "tellaVanId") val tellaVanId: String? = null,
    @Json(name = "distributorId") val distributorId: String? = null,
    @Json(name = "providerDetails") val providerDetails: ProviderDetails? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tellaVanId)
        dest.writeString(distributorId)
        // The flag lets the reader tell a null providerDetails from a present one, since the
        // nested data is written only in the non-null case.
        if (providerDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            providerDetails.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProviderInfo> {
        override fun createFromParcel(parcel: Parcel): ProviderInfo {
            // Kotlin evaluates arguments left to right, so the three readString calls return id,
            // tellaVanId and distributorId in the order they were written.
            return ProviderInfo(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt().let { nonNull ->
                    if (nonNull == 0) null else {
                        // Reads the nested fields in the order ProviderDetails.writeToParcel wrote
                        // them.
                        ProviderDetails.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProviderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
