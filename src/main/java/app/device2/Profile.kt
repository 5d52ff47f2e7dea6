/*
 * Holds a user profile that can pass between Android components as a Parcelable. Its three strings
 * are written and then read back in the same order.
 */
package app.device2

import android.os.Parcel
import android.os.Parcelable

data class Profile(
    val profileId: String,
    val imageUrl: String,
    val name: String,
) : DeviceIdentity(profileId), Parcelable {

    val avatarUrl: String get() = imageUrl

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileId)
        dest.writeString(imageUrl)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field so that the Android framework can find the creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
    }

    class ProfileCreator : Parcelable.Creator<Profile> {

        /**
         * A null string in the parcel fails the non-null assertion and throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            Profile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
