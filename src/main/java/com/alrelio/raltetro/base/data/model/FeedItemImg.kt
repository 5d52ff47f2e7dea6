/*
 * Holds an image reference as a uri plus an optional list of UrlParam values, which Moshi reads
 * from JSON and Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: uri first, then the params
 * marker, the size and the elements.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class FeedItemImg(
    @Json(name = "uri")
    val uri: String? = null,
    @Json(name = "params")
    val params: List<UrlParam>? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        // 0 marks a null list; otherwise 1 is followed by the size and the elements
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItemImg> =
            object : Parcelable.Creator<FeedItemImg> {
                override fun createFromParcel(parcel: Parcel): FeedItemImg {
                    val uri = parcel.readString()
                    // An empty list is written as marker 1 and size 0, so it comes back as an
                    // empty list rather than null. Each element is read by UrlParam.CREATOR, which
                    // must consume exactly what UrlParam.writeToParcel wrote, or every later read
                    // shifts.
                    val params = if (parcel.readInt() != 0) {
                        val paramsSize = parcel.readInt()
                        ArrayList<UrlParam>(paramsSize).apply {
                            repeat(paramsSize) { add(UrlParam.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null
                    return FeedItemImg(
                        uri = uri,
                        params = params
                    )
                }

                override fun newArray(size: Int): Array<FeedItemImg?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
