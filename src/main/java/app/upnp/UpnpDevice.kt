/*
 * Parcelable snapshot of a UPnP device's description. It is written field by field in a fixed
 * order and read back in that same order, so it can cross Android Parcel boundaries.
 */
package app.upnp

import android.os.Parcel
import android.os.Parcelable

/**
 * Upnp device which contains some device description data that we need to store
 */
data class UpnpDevice(
    val udn: String,
    val rootUrl: String,
    val services: List<UpnpService>?,
    val iconPath: String?,
    val friendlyName: String?,
    val manufacturer: String?,
    val modelDescription: String?,
    val modelNumber: String?,

    val id: String // udn-friendlyName
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(udn)
        dest.writeString(rootUrl)
        // A 0/1 flag tells a null services list apart from an empty one. A non-null list is then
        // written as its size followed by each service.
        if (services == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(services.size)
            services.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // These six trailing strings must keep the same order in which createFromParcel passes its
        // reads to the constructor.
        dest.writeString(iconPath)
        dest.writeString(friendlyName)
        dest.writeString(manufacturer)
        dest.writeString(modelDescription)
        dest.writeString(modelNumber)
        dest.writeString(id)
    }


    companion object CREATOR : Parcelable.Creator<UpnpDevice> {

        override fun createFromParcel(parcel: Parcel): UpnpDevice {
            // udn, rootUrl and id are non-null properties, so a null read for any of them throws
            // here.
            val udn = parcel.readString()!!
            val rootUrl = parcel.readString()!!
            val services: ArrayList<UpnpService>? =
                if (parcel.readInt() == 0) null
                else {
                    val count = parcel.readInt()
                    val tempList = ArrayList<UpnpService>(count)
                    repeat(count) {
                        val serviceInfo = UpnpService.createFromParcel(parcel)
                        tempList.add(serviceInfo)
                    }
                    tempList
                }

            // The positional readString calls fill, in order, iconPath, friendlyName,
            // manufacturer, modelDescription, modelNumber and id.
            return UpnpDevice(
                udn,
                rootUrl,
                services,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UpnpDevice?> = arrayOfNulls(size)
    }
}
