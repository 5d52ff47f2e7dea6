/*
 * Holds an id, kind, version, widget config, titles and widgets that are passed up to WidgetBase,
 * plus an optional isMain flag. Moshi maps the JSON keys "title" and "sections" to titles and
 * widgets, and Parcelable support is written by hand. isMainAvenue is a body property set after
 * construction, mostly by the JSON adapter, and is read through isMainOrDefault. writeToParcel and
 * AvenueCreator must agree on field order and on the 0/1 flags that mark nulls.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Avenue(
    @Json(name = "id") override val id: String? = "",
    @Json(name = "isMain") val isMain: Boolean? = null,
    @Json(name = "kind") override val kind: String? = "",
    @Json(name = "version") override var version: Int? = 0,
    @Json(name = "widgetConfig") override val widgetConfig: WidgetConfig? = null,
    @Json(name = "title") override val titles: List<Translation>? = null,
    @Json(name = "sections") override val widgets: List<Widget>? = null,
) : WidgetBase(id, kind, version, widgetConfig, titles, widgets),
    Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel; an
     * unparcelled or copied Avenue has it false.
     */
    var isMainAvenue = false

    override fun upgradeVersion() {
        version = 2
    }

    // An explicit isMain value takes precedence over the isMainAvenue flag.
    fun isMainOrDefault() = isMain ?: isMainAvenue

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: kotlin.Int,
    ) {
        dest.writeString(id)
        if (isMain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMain) 1 else 0)
        }
        dest.writeString(kind)
        // Copies the var into a local so the null check smart-casts for writeInt.
        val version = this.version
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        // widgetConfig and titles are written with their own writeToParcel, not writeParcelable,
        // so no class name is stored. The creator must therefore read them with the exact
        // WidgetConfig and Translation creators.
        dest.writeInt(if (widgetConfig == null) 0 else 1)
        widgetConfig?.writeToParcel(dest, flags)
        if (titles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titles.size)
            titles.forEach { it.writeToParcel(dest, flags) }
        }
        if (widgets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(widgets.size)
            // Widgets go through writeParcelable, which records the class, so the creator reads
            // them back with readParcelable and Avenue's class loader.
            widgets.forEach { dest.writeParcelable(it, flags) }
        }
    }

    class AvenueCreator : Parcelable.Creator<Avenue> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) =
            Avenue(
                id = parcel.readString(),
                isMain = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                kind = parcel.readString(),
                version = if (parcel.readInt() == 0) null else parcel.readInt(),
                widgetConfig = if (parcel.readInt() == 0) null else parcelableCreator<WidgetConfig>().createFromParcel(parcel),
                titles =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        MutableList(parcel.readInt()) {
                            Translation.CREATOR.createFromParcel(parcel)
                        }
                    },
                widgets =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        MutableList(parcel.readInt()) {
                            parcel.readParcelable<Widget>(Avenue::class.java.classLoader)
                        } as List<Widget>
                    },
            )

        override fun newArray(size: kotlin.Int): Array<Avenue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Avenue> = AvenueCreator()
    }
}
