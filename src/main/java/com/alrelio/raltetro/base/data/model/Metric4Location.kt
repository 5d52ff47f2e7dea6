/*
 * Holds a type and an optional string map, filled from JSON key "properties" into params, and
 * makes them Parcelable. writeToParcel writes the type and a 0/1 null flag, then the size and each
 * key/value pair. CREATOR reads them back in the same order to rebuild the object.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metric4Location(
    @Json(name = "type")
    val type: String?,
    @Json(name = "properties")
    val params: Map<String, String>?
) : Parcelable
{
    companion object CREATOR : Parcelable.Creator<Metric4Location> {
        override fun createFromParcel(source: Parcel): Metric4Location {
            val type = source.readString()
            // A 0 marks a null map; otherwise the size and the entries follow.
            val params: MutableMap<String, String>? = if (source.readInt() == 0) {
                null
            } else {
                val paramsSize = source.readInt()
                // LinkedHashMap keeps parcel order. It is typed nullable because readString can
                // return null, hence the unchecked cast.
                val map = LinkedHashMap<String?, String?>(paramsSize)
                var i = 0
                while (i != paramsSize) {
                    // The key is read before the value, matching writeToParcel; a repeated key
                    // replaces the earlier entry.
                    map.put(source.readString(), source.readString())
                    i++
                }
                @Suppress("UNCHECKED_CAST")
                map as MutableMap<String, String>
            }
            return Metric4Location(type, params)
        }

        override fun newArray(size: Int): Array<Metric4Location?> = arrayOfNulls(size)
    }

    // The field order here must match CREATOR.createFromParcel exactly.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        val pa = params
        if (pa == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pa.size)

            pa.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int = 0
}
