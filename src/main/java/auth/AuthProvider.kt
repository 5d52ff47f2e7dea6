package auth

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * One sign-in method of the authentication flow: the provider's id (the key of its entry in the
 * consent registry) and the parameters its view was built with. It travels in the flow's
 * parameters, so it is written to and read from a parcel field by field.
 */
data class AuthProvider(val providerId: String, val params: Bundle?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(providerId)
        dest.writeBundle(params)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthProvider> {
            override fun createFromParcel(parcel: Parcel): AuthProvider =
                AuthProvider(parcel.readString()!!, parcel.readBundle(AuthProvider::class.java.classLoader))

            override fun newArray(size: Int): Array<AuthProvider?> = arrayOfNulls(size)
        }
    }
}
