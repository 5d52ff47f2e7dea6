package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Widget(
    open val id: String? = "",
    open val title: String? = "",
    open val order: Int? = 0,
    open val config: WidgetConfig? = null,
) : ItemIdProvider, Parcelable {

    /**
     * Moshi and the parcel both leave this out, so it is null after parsing or unparceling. It
     * still counts in equals and hashCode.
     */
    @Transient
    var transientState: BundleMap? = null

    /**
     * Derived from the id's hash, so different ids can collide. A null id gives 0.
     */
    final override val itemId: Long
        get() = (id?.hashCode() ?: 0).toLong()

    open fun prepare() {}

    /**
     * Uses `is Widget`, so subclass instances compare by these same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Widget &&
            order == other.order &&
            id == other.id &&
            title == other.title &&
            config == other.config &&
            transientState == other.transientState
    }

    override fun hashCode(): Int {
        // Must use exactly the fields equals compares. Keep the two in sync.
        var result = order ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (transientState?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        val orderValue = order
        // A nullable value is written as a presence flag (0 or 1), followed by the value only when
        // the flag is 1.
        if (orderValue == null) writeInt(0) else {
            writeInt(1)
            writeInt(orderValue)
        }
        val widgetConfig = config
        if (widgetConfig == null) writeInt(0) else {
            writeInt(1)
            widgetConfig.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Widget> = object : Parcelable.Creator<Widget> {
            override fun createFromParcel(parcel: Parcel): Widget = parcel.run {
                // Reads must follow writeToParcel order: id, title, order flag and value, config
                // flag and config. This always builds a plain Widget.
                Widget(
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else WidgetConfig.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
        }
    }
}
