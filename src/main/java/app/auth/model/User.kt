/*
 * Parcelable holding a user's provider ID, email, name and photo Uri, all of which may be null.
 */
package app.auth.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class User(
    val providerId: String?,
    val email: String?,
    val name: String?,
    val photoUri: Uri?
) : Parcelable {
    /**
     * Must read in the same order writeToParcel writes: three strings, then the Uri, which is
     * restored using User's class loader.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(User::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(providerId)
        dest.writeString(email)
        dest.writeString(name)
        // The Uri is written as a nested Parcelable, so a null photoUri comes back as null.
        dest.writeParcelable(photoUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
