/*
 * Holds four optional rights fields decoded from JSON and can flatten them into an Android Parcel.
 * A Parcel carries values by position, not by name. So writeToParcel and CREATOR must stay in step
 * field by field, and adding or reordering a property means changing both.
 */
package com.alrelio.raltetro.rights

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class DefaultRights(
    @Json(name = "playback") val playback: Map<String, List<String>>? = null,
    @Json(name = "record") val record: List<String>? = null,
    @Json(name = "wishList") val wishList: List<String>? = null,
    @Json(name = "tellaVan") val tellaVan: List<String>? = null
) : Parcelable {

    companion object {
        /**
         * Reads in exactly the order writeToParcel writes: map flag, map size, key/list pairs,
         * then record, wishList and tellaVan.
         */
        @JvmField val CREATOR: Parcelable.Creator<DefaultRights?> = object : Parcelable.Creator<DefaultRights?> {
            override fun createFromParcel(source: Parcel): DefaultRights? =
                DefaultRights(
                    if (source.readInt() == 0) null else
                        source.readInt().let { size ->
                            LinkedHashMap<String?, List<String>?>(size).apply {
                                for (i in 0 until size) {
                                    // The LinkedHashMap keeps entries in the order they were read,
                                    // which is the iteration order of the map that was written.
                                    put(source.readString(), source.createStringArrayList())
                                }
                            } as Map<String, List<String>>
                        },
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.createStringArrayList()
                )

            override fun newArray(size: Int): Array<DefaultRights?> = arrayOfNulls(size)
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a null map and 1 a present one. An empty map, written as flag 1 and size 0,
        // therefore comes back as an empty map rather than null.
        if (playback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = playback.size
            dest.writeInt(size)
            playback.entries.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeStringList(value)
            }
        }
        // writeStringList accepts null lists and createStringArrayList returns null for them, so a
        // null record, wishList or tellaVan stays null after the round trip.
        dest.writeStringList(record)
        dest.writeStringList(wishList)
        dest.writeStringList(tellaVan)
    }
}
