/*
 * Metric holds a type and an optional list of Property items. Each Property holds device fields
 * and an optional string map. Both classes are mapped to JSON through Moshi and are Parcelable.
 * Each writeToParcel writes fields in a fixed order, and the matching CREATOR reads them back in
 * exactly that order. Changing one side without the other shifts every later field. Metric writes
 * each item through Property.writeToParcel and reads it back through Property.CREATOR from the
 * same parcel.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.LinkedHashMap
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metric(
    @Json(name = "type")
    val type: String?,
    @Json(name = "properties")
    val properties: List<Property>?
) : Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        val props = properties
        // A 0 marks a null list; otherwise 1 is followed by the size and the items.
        if (props == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(props.size)
            // Items are written back to back with no separator, so CREATOR must read exactly size
            // items in a row.
            props.forEach {
                    prop -> prop.writeToParcel(dest, flags)
            }
        }
    }

    // 0 means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // JSON key "channel" fills channelName. This class is parcelled inline inside Metric as well
    // as on its own.
    @JsonClass(generateAdapter = true)
    data class Property(
        @Json(name = "type")
        val type: String?,
        @Json(name = "device")
        val device: String?,
        @Json(name = "serial")
        val serial: String?,
        @Json(name = "vcid")
        val vcid: String?,
        @Json(name = "channel")
        val channelName: String?,
        @Json(name = "params")
        val params: Map<String, String>?
    ) : Parcelable
    {
        companion object CREATOR : Parcelable.Creator<Property> {
            override fun createFromParcel(source: Parcel): Property {
                val type = source.readString()
                val device = source.readString()
                val serial = source.readString()
                val vcid = source.readString()
                val channelName = source.readString()
                // Reads the flag written by writeToParcel: 0 means null; otherwise a size is
                // followed by that many key/value pairs.
                val params: MutableMap<String, String>? = if (source.readInt() == 0) {
                    null
                } else {
                    val paramsSize = source.readInt()
                    // LinkedHashMap keeps entries in parcel order. It is typed nullable because
                    // readString can return null, hence the cast below.
                    val map = LinkedHashMap<String?, String?>(paramsSize)
                    var i = 0
                    while (i != paramsSize) {
                        // The key is read before the value, matching the write order; a repeated
                        // key replaces the earlier entry.
                        map.put(source.readString(), source.readString())
                        i++
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as MutableMap<String, String>
                }
                return Property(type, device, serial, vcid, channelName, params)
            }

            override fun newArray(size: Int): Array<Property?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(device)
            dest.writeString(serial)
            dest.writeString(vcid)
            dest.writeString(channelName)

            // Writes 0 for a null map; otherwise writes 1, the size, and then each key followed by
            // its value.
            val par = params
            if (par == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(par.size)
                par.forEach {
                    dest.writeString(it.key)
                    dest.writeString(it.value)
                }
            }
        }

        override fun describeContents(): Int = 0
    }

    companion object CREATOR : Parcelable.Creator<Metric> {
        override fun createFromParcel(source: Parcel): Metric {
            val type = source.readString()
            // Mirrors writeToParcel: 0 means a null list; otherwise size items follow, each read
            // in place by Property.CREATOR.
            val properties = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Property>(size)
                var i = 0
                while (i != size) {
                    list.add(Property.CREATOR.createFromParcel(source))
                    i++
                }
                list
            }
            return Metric(type, properties)
        }

        override fun newArray(size: Int): Array<Metric?> = arrayOfNulls(size)
    }
}
