/*
 * Parcelable that pairs an optional User with an optional token string. The user is written as a
 * 0/1 presence flag followed by the user's own data, and the token comes after it.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable

data class IdpResponse(
    val user: User? = null,
    val token: String? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. A flag of 0 means no User data follows, so nothing
     * is read for the user.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        dest.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdpResponse> {
        override fun createFromParcel(parcel: Parcel): IdpResponse {
            return IdpResponse(parcel)
        }

        override fun newArray(size: Int): Array<IdpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
