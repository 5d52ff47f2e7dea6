/*
 * Models a series card widget whose JSON carries titles, a list of section widgets and a season
 * endpoint, read through a Moshi-generated adapter. writeToParcel writes id, kind, version,
 * widgetConfig, titles, widgets and the endpoint in that order, and SeriesCardParcelCreator reads
 * them back in the same order. id and kind go through writeString, which stores nulls itself.
 * Every other nullable value is preceded by an int flag, 0 for null, so the reader knows whether a
 * value follows.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class SeriesCard(
    @com.squareup.moshi.Json(name = "id") override val id: String?,
    @com.squareup.moshi.Json(name = "kind") override val kind: String?,
    @com.squareup.moshi.Json(name = "version") override var version: Int?,
    @com.squareup.moshi.Json(name = "widgetConfig") override val widgetConfig: WidgetConfig?,
    @com.squareup.moshi.Json(name = "title") override val titles: List<Translation>?,
    @com.squareup.moshi.Json(name = "sections") override val widgets: List<Widget>?,
    @com.squareup.moshi.Json(name = "hasSeason") val bySeasonEndpoint: PlatformApiEndpoint?
) : WidgetBase(id, kind, version, widgetConfig, titles, widgets), Parcelable {

    /**
     * Sets version to 2 whatever its current value, including null.
     */
    override fun upgradeVersion() {
        version = 2
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesCard> = SeriesCardParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(kind)
        val version = version
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        val config = widgetConfig
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            config.writeToParcel(dest, flags)
        }
        val titles = titles
        if (titles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each list is written as a presence flag, then the count, then each item, so the
            // reader can size its ArrayList before reading the items.
            dest.writeInt(titles.size)
            for (translation in titles) {
                translation.writeToParcel(dest, flags)
            }
        }
        val widgets = widgets
        if (widgets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(widgets.size)
            for (widget in widgets) {
                // writeParcelable records each widget's class, so any Widget subclass in the list
                // is rebuilt as that same subclass when read.
                dest.writeParcelable(widget, flags)
            }
        }
        val endpoint = bySeasonEndpoint
        if (endpoint == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        endpoint.writeToParcel(dest, flags)
    }

    internal class SeriesCardParcelCreator : Parcelable.Creator<SeriesCard> {
        override fun createFromParcel(source: Parcel): SeriesCard {
            val id = source.readString()
            val kind = source.readString()
            // Reads the presence flag first; only when it is non-zero is a second int read as the
            // version.
            val version = if (source.readInt() == 0) null else source.readInt()
            // A 0 flag means no config data follows; any other value reads it with the parcelize
            // creator, matching config.writeToParcel on the writing side.
            val widgetConfig = if (source.readInt() == 0) null else parcelableCreator<WidgetConfig>().createFromParcel(source)
            val titles: ArrayList<Translation>?
            if (source.readInt() == 0) {
                titles = null
            } else {
                val size = source.readInt()
                titles = ArrayList(size)
                repeat(size) {
                    titles.add(Translation.CREATOR.createFromParcel(source))
                }
            }
            val widgets: ArrayList<Widget>?
            if (source.readInt() == 0) {
                widgets = null
            } else {
                val size = source.readInt()
                widgets = ArrayList(size)
                repeat(size) {
                    // SeriesCard's class loader resolves the widget class names that
                    // writeParcelable recorded.
                    widgets.add(source.readParcelable(SeriesCard::class.java.classLoader))
                }
            }
            // The endpoint comes last, mirroring writeToParcel, which returns early after writing
            // a 0 flag for a null endpoint.
            val endpoint = if (source.readInt() != 0) parcelableCreator<PlatformApiEndpoint>().createFromParcel(source) else null
            return SeriesCard(
                id,
                kind,
                version,
                widgetConfig,
                titles,
                widgets,
                endpoint
            )
        }

        override fun newArray(size: Int): Array<SeriesCard?> {
            return arrayOfNulls(size)
        }
    }
}
