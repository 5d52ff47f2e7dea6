/*
 * Search is a Widget subtype that adds an optional list of title translations, held in titles but
 * named title in JSON, and it gives the inherited properties its own defaults of kind "search" and
 * version 0. Moshi handles its JSON through a generated adapter, while the Parcel code writes and
 * reads the fields in one fixed order: id, kind, flagged version, flagged widgetConfig, then a
 * flagged and size-prefixed list of titles.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Search(

        @Json(name = "id")
        override val id: String? = null,

        @Json(name = "kind")
        override val kind: String? = "search",

        @Json(name = "version")
        override val version: Int? = 0,

        @Json(name = "widgetConfig")
        override val widgetConfig: WidgetConfig? = null,

        @Json(name = "title")
        val titles: List<Translation>? = null
) : Widget(id, kind, version, widgetConfig) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(kind)
                val version = this.version
                // Nullable values are prefixed with a presence flag
                if (version == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(version)
                }
                val widgetConfig = this.widgetConfig
                if (widgetConfig == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // WidgetConfig writes itself inline, and createFromParcel reads it back
                        // through parcelableCreator, so both sides rely on WidgetConfig's own
                        // layout.
                        widgetConfig.writeToParcel(dest, flags)
                }
                val titles = this.titles
                if (titles == null) {
                        dest.writeInt(0)
                        // Returning early is only valid because titles is the last field; any
                        // field written after this point would be skipped whenever titles is null.
                        return
                }
                dest.writeInt(1)
                // The count comes before the elements so that the reader knows how many
                // Translation records to read and can size the list in advance.
                dest.writeInt(titles.size)
                for (title in titles) {
                        title.writeToParcel(dest, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Search> {
                override fun createFromParcel(parcel: Parcel): Search {
                        val id = parcel.readString()
                        val kind = parcel.readString()
                        val version = if (parcel.readInt() == 0) null else parcel.readInt()
                        val widgetConfig = if (parcel.readInt() == 0) null else parcelableCreator<WidgetConfig>().createFromParcel(parcel)
                        var titles: ArrayList<Translation>? = null
                        if (parcel.readInt() != 0) {
                                // For example, a flag of 1 and a size of 2 reads two Translation
                                // records in order, while a flag of 0 leaves titles null rather
                                // than an empty list.
                                val size = parcel.readInt()
                                val list = ArrayList<Translation>(size)
                                repeat(size) {
                                        list.add(Translation.CREATOR.createFromParcel(parcel))
                                }
                                titles = list
                        }
                        // The arguments are positional and follow the constructor order id, kind,
                        // version, widgetConfig, titles.
                        return Search(id, kind, version, widgetConfig, titles)
                }

                override fun newArray(size: Int): Array<Search?> {
                        return arrayOfNulls(size)
                }
        }
}
