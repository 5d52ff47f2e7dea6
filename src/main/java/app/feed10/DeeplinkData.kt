/*
 * Carries a deep link's uri, jsExtensions flag and action as an immutable value that can travel
 * through Android parcels and that compares by content. writeToParcel and CREATOR must keep the
 * same field order.
 */
package app.feed10

import android.os.Parcel
import android.os.Parcelable

class DeeplinkData(
    @JvmField
    val uri: String?,
    @JvmField
    val jsExtensions: Boolean,
    @JvmField
    val action: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DeeplinkData -> false
        uri != other.uri -> false
        jsExtensions != other.jsExtensions -> false
        action != other.action -> false
        else -> true
    }
    /**
     * Combines the fields with the multiplier 31 and counts a null string as 0, so objects that
     * are equal under equals also hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * (uri?.hashCode() ?: 0) + jsExtensions.hashCode()) + (action?.hashCode() ?: 0)
    override fun toString(): String =
        "DeeplinkData(uri=$uri, jsExtensions=$jsExtensions, action=$action)"
    /**
     * Writes uri, then the flag, then action, and CREATOR reads them back in this order.
     * Reordering either side would swap the strings. The flag travels as 1 or 0, and reading
     * treats any nonzero int as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeInt(if (jsExtensions) 1 else 0)
        dest.writeString(action)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkData> = object : Parcelable.Creator<DeeplinkData> {
            override fun createFromParcel(parcel: Parcel): DeeplinkData =
                DeeplinkData(parcel.readString(), parcel.readInt() != 0, parcel.readString())

            override fun newArray(size: Int): Array<DeeplinkData?> = arrayOfNulls(size)
        }
    }
}
