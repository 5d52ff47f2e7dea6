/*
 * Describes what a purchase offers, including its price options, and adds Parcelable support
 * written out by hand. Moshi ignores episodesNumber, so it is always 0 after reading JSON, but it
 * is carried through the Parcel as the last int.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.network.Duration

@JsonClass(generateAdapter = true)
data class PurchaseInfo(
    @Json(name = "definition") val definition: String? = null,
    @Json(name = "licenseDuration") val licenseDuration: Duration? = null,
    @Json(name = "priceOptions") val priceOptions: List<PriceOption>? = null,
    @Json(ignore = true) val episodesNumber: Int = 0
) : Parcelable {

    /**
     * Resolved once, on first access, to the first price option. It throws NoSuchElementException
     * when priceOptions is null, while an empty list fails in get(0) instead. Because it is
     * declared in the class body, it is left out of equals, copy and the Parcel.
     */
    private val priceOptionLazy: Lazy<PriceOption> = lazy {
        priceOptions?.get(0) ?: throw NoSuchElementException("No price options available.")
    }

    val priceOption: PriceOption
        get() = priceOptionLazy.value

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(definition)
        dest.writeParcelable(licenseDuration, flags)
        if (priceOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceOptions.size)
            priceOptions.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(episodesNumber)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseInfo> {
        override fun createFromParcel(parcel: Parcel): PurchaseInfo {
            val definition = parcel.readString()
            // writeParcelable stores the class name along with the data, so this class loader is
            // used to find the matching type again. A null Duration comes back as null.
            val licenseDuration = parcel.readParcelable<Duration?>(PurchaseInfo::class.java.classLoader)
            val priceOptions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PriceOption>(size)
                repeat(size) { list.add(parcelableCreator<PriceOption>().createFromParcel(parcel)) }
                list
            }
            val episodesNumber = parcel.readInt()
            return PurchaseInfo(definition, licenseDuration, priceOptions, episodesNumber)
        }

        override fun newArray(size: Int): Array<PurchaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
