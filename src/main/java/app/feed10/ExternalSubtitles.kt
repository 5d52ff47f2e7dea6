/*
 * Describes one external subtitle track as an immutable Parcelable value that compares by content:
 * its url, language, format and captions flag. writeToParcel and CREATOR share one field order,
 * which is the three strings and then the flag as an int.
 */
package app.feed10

import android.os.Parcel
import android.os.Parcelable

class ExternalSubtitles(
    @JvmField
    val url: String?,
    @JvmField
    val language: String?,
    @JvmField
    val format: String?,
    @JvmField
    val captions: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ExternalSubtitles -> false
        url != other.url -> false
        language != other.language -> false
        format != other.format -> false
        captions != other.captions -> false
        else -> true
    }
    /**
     * Folds url, language, format and captions in that order with the multiplier 31, counting a
     * null string as 0, so objects equal under equals hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (url?.hashCode() ?: 0) + (language?.hashCode() ?: 0)) + (format?.hashCode() ?: 0)) + captions.hashCode()
    override fun toString(): String =
        "ExternalSubtitles(url=$url, language=$language, format=$format, captions=$captions)"
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(language)
        dest.writeString(format)
        dest.writeInt(if (captions) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSubtitles> = object : Parcelable.Creator<ExternalSubtitles> {
            // Reads the three strings before the int, mirroring writeToParcel. Any nonzero int
            // becomes true.
            override fun createFromParcel(parcel: Parcel): ExternalSubtitles =
                ExternalSubtitles(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ExternalSubtitles?> = arrayOfNulls(size)
        }
    }
}
