/*
 * Describes an application entry that can be passed between Android components as a Parcelable.
 * Two of its string fields, actionParameters and url, hold JSON object text that is parsed into
 * maps only when first read. writeToParcel and CREATOR must handle the fields in the same order,
 * with adult carried as an int.
 */
package com.alrelio.raltetro.base.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

data class DmsApplication(
    val id: String,
    val type: String,
    val label: String?,
    val actionType: String?,
    val actionParameters: String?,
    val url: String?,
    val json: String?,
    val icon: String?,
    val adult: Boolean,
) : Parcelable {

    /**
     * Parsed on first access and cached afterwards. Null when actionParameters is null or the JSON
     * text is the literal null.
     */
    val parsedActionParameters: Map<String, Any?>? by lazy {
        actionParameters?.getObjectMap()
    }

    /**
     * Same lazy parsing as parsedActionParameters, applied to url.
     */
    val parsedUrl: Map<String, Any?>? by lazy {
        url?.getObjectMap()
    }

    override fun describeContents(): Int = 0
    /**
     * Field order here must match the read order in createFromParcel exactly; any reordering
     * shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(label)
        dest.writeString(actionType)
        dest.writeString(actionParameters)
        dest.writeString(url)
        dest.writeString(json)
        dest.writeString(icon)
        // Written as 1 for true and 0 for false. Any nonzero value reads back as true.
        dest.writeInt(if (adult) 1 else 0)
    }
    companion object {

        @JvmField
        val BASE_URI: Uri = Uri.Builder().scheme("dmsapp").authority("vendor.example").build()

        @JvmField
        val DEFAULT_URI: Uri = Uri.Builder().scheme("dmsapp").authority("vendor.example").build()

        @JvmField
        val CREATOR: Parcelable.Creator<DmsApplication> = object : Parcelable.Creator<DmsApplication> {
            // id and type are read with !!, so a parcel holding null in either slot throws here.
            override fun createFromParcel(source: Parcel) = DmsApplication(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<DmsApplication>(size)
        }
    }
}

/** Parses this JSON object text into a map; null for text that holds no object. */
private fun String.getObjectMap(): Map<String, Any?>? =
    Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).fromJson(this)
