/*
 * Series metadata that can be passed through an Android Parcel and serves as a MetadataSource
 * keyed by seriesId. writeToParcel and CREATOR must keep the same field order: id, purchasable as
 * an int, then a presence flag, with the parental guidance written only when it is non-null.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import app.metadata.MetadataSource
import kotlinx.parcelize.parcelableCreator

data class SeriesData(
        val seriesId: String,
        val purchasable: Boolean,
        val parentalGuidance: ParentalGuidance?
) : Parcelable, MetadataSource {

    override val id: String get() = seriesId

    /**
     * Looked up from the program cache on every read, so it is null whenever that lookup returns
     * null.
     */
    override val authorityId: String? get() = MetadataProgram.MetadataHelper.getCachedProgram(seriesId)?.authorityId

    override fun toString(): String =
            "SeriesData(id=$seriesId, purchasable=$purchasable, parentalGuidance=$parentalGuidance)"

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(seriesId)
        writeInt(if (purchasable) 1 else 0)
        if (parentalGuidance != null) {
            writeInt(1)
            parentalGuidance.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesData> = object : Parcelable.Creator<SeriesData> {
            override fun createFromParcel(source: Parcel): SeriesData {
                // Arguments are read in the order they were written, and a null id string throws
                // here.
                return SeriesData(
                        source.readString()!!,
                        source.readInt() != 0,
                        if (source.readInt() != 0)
                            parcelableCreator<ParentalGuidance>().createFromParcel(source)
                        else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SeriesData>(size)
        }
    }

}
