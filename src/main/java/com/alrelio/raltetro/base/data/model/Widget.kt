/*
 * Describes a widget by id, kind, version and an optional WidgetConfig; it serves as a list item
 * through itemId and can pass through an Android Parcel. Equality, hashing and parcel writing read
 * title, order and config through the open getters, so subclasses that override them change all
 * three. transientState takes part in equality and hashing but is not parceled, and being
 * @Transient it is left out of JSON.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Widget(
    open val id: String? = "",
    open val kind: String? = "",
    open val version: Int? = 0,
    open val widgetConfig: WidgetConfig? = null,
) : ItemIdProvider, Parcelable {

    open fun getTitle(): String? = kind
    open fun getOrder(): Int? = version
    open fun getConfig(): WidgetConfig? = widgetConfig

    @Transient
    var transientState: BundleMap? = null

    /**
     * A null id gives 0, and widgets with equal ids share an itemId.
     */
    final override val itemId: Long
        get() = (id?.hashCode() ?: 0).toLong()

    open fun prepare() {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Widget &&
            getOrder() == other.getOrder() &&
            id == other.id &&
            getTitle() == other.getTitle() &&
            getConfig() == other.getConfig() &&
            transientState == other.transientState
    }

    override fun hashCode(): Int {
        var result = getOrder() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (getTitle()?.hashCode() ?: 0)
        result = 31 * result + (getConfig()?.hashCode() ?: 0)
        result = 31 * result + (transientState?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Layout is id, then title, then a 0/1 presence flag before order and another before config.
     * For version 5 it writes 1 then 5; for a null version it writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(getTitle())
        val orderValue = getOrder()
        if (orderValue == null) writeInt(0) else {
            writeInt(1)
            writeInt(orderValue)
        }
        val widgetConfig = getConfig()
        if (widgetConfig == null) writeInt(0) else {
            writeInt(1)
            widgetConfig.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Widget> = object : Parcelable.Creator<Widget> {
            // Rebuilds a base Widget, storing the parceled title as kind, and reads the values in
            // the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): Widget = parcel.run {
                Widget(
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else parcelableCreator<WidgetConfig>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
        }
    }
}
