/*
 * Holds one service entry of a device description (its type, id and URL) and carries it through a
 * Parcel by writing and reading the three strings in one fixed order.
 */
package app.upnp

import android.os.Parcel
import android.os.Parcelable

data class UpnpService(
    val serviceType: String?,
    val serviceId: String?,
    val serviceUrl: String?
) : Parcelable {

    // Resolves the service type against the known ones; the result is not kept.
    init {
        @Suppress("KotlinConstantConditions")
        if (serviceType == ResDimen.NWT.value ||
            serviceType == ResDimen.PControl.value ||
            serviceType == ResDimen.PVR.value ||
            serviceType == ResDimen.Main.value ||
            serviceType == ResDimen.EPG.value ||
            serviceType == ResDimen.Live.value ||
            serviceType == ResDimen.RemoteControl.value ||
            serviceType == ResDimen.Pelritec.value ||
            serviceType == ResDimen.Ntgcast.value ||
            serviceType == ResDimen.Vod.value ||
            serviceType == ResDimen.Applications.value
        ) {
        } else {
            ResDimen.UNKNOWN
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The text names the class Service, not UpnpService, so logs show that name.
     */
    override fun toString(): String =
        "Service(serviceType=$serviceType, serviceId=$serviceId, serviceUrl=$serviceUrl)"

    /**
     * This write order must match the read order in createFromParcel; a null string is written and
     * read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serviceType)
        dest.writeString(serviceId)
        dest.writeString(serviceUrl)
    }

    companion object CREATOR : Parcelable.Creator<UpnpService> {

        override fun createFromParcel(parcel: Parcel): UpnpService {
            return UpnpService(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size, filled with nulls.
         */
        override fun newArray(size: Int): Array<UpnpService?> = arrayOfNulls(size)
    }
}
