/*
 * An immutable description of one TV channel collection that can travel in a Parcel. Fields are
 * written and read in the same order: id, title, description, artUri. Changing either side without
 * the other breaks unparceling. The constructor throws if id or title reads back as null, while
 * description and artUri may be null.
 */
package app.resources5

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class TvMediaCollection(
    val id: String,
    val title: String,
    val description: String?,
    val artUri: Uri?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(TvMediaCollection::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeParcelable(artUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TvMediaCollection> {
        override fun createFromParcel(parcel: Parcel): TvMediaCollection {
            return TvMediaCollection(parcel)
        }

        override fun newArray(size: Int): Array<TvMediaCollection?> {
            return arrayOfNulls(size)
        }
    }
}
