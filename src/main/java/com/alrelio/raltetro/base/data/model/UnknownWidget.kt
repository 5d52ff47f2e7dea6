/*
 * Represents a widget whose kind is not otherwise handled, keeping only the four common fields and
 * passing them up to Widget. It logs each instance at debug level when created, whether from JSON
 * or from a Parcel. Parcelling writes a 0/1 presence flag before each nullable non-string field,
 * and the private constructor reads the same flags in the same order.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class UnknownWidget(
    @Json(name = "id") override val id: String?,
    @Json(name = "kind") override val kind: String?,
    @Json(name = "version") override val version: Int?,
    @Json(name = "widgetConfig") override val widgetConfig: WidgetConfig?
) : Widget(
    id = id,
    kind = kind,
    version = version,
    widgetConfig = widgetConfig
) {
    /**
     * Runs on every construction path, including parcel restore, so the log line repeats each time
     * a widget is unparcelled.
     */
    init {
        Timber.d("Unknown widget '$id' with kind '$kind'")
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<WidgetConfig>().createFromParcel(parcel)}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(kind)
            if (this@UnknownWidget.version == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeInt(this@UnknownWidget.version)
            }
            if (this@UnknownWidget.widgetConfig == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                this@UnknownWidget.widgetConfig.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnknownWidget> {
        override fun createFromParcel(parcel: Parcel): UnknownWidget {
            return UnknownWidget(parcel)
        }

        override fun newArray(size: Int): Array<UnknownWidget?> {
            return arrayOfNulls(size)
        }
    }
}
