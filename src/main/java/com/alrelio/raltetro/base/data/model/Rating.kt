/*
 * Rating holds rating fields that Moshi maps by their Json names, and it writes itself to an
 * Android Parcel and reads itself back by hand. writeToParcel and CREATOR.createFromParcel must
 * use the same order: system, minimumAge after a presence flag, adult after a presence flag, then
 * label.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rating(
    @Json(name = "system")
        val system: String? = null,
    @Json(name = "minimumAge")
        val minimumAge: Int? = null,
    @Json(name = "adult")
        val adult: Boolean? = null,
    @Json(name = "label")
        val label: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(system)
        val minimumAge = this.minimumAge
        // Nullable values are prefixed with a presence flag
        if (minimumAge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minimumAge)
        }
        val adult = this.adult
        if (adult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // adult is stored as int 1 or 0 after its flag, and any nonzero int is read back as
            // true.
            dest.writeInt(if (adult) 1 else 0)
        }
        dest.writeString(label)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            // The readInt calls run in argument order, so each flag is consumed before its value,
            // and the value is read only when the flag is nonzero, just as the writer wrote it.
            return Rating(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
