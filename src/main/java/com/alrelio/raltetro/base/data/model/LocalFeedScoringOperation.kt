/*
 * Holds one scoring step: an Operation with an op name and an argument list, plus a sort order
 * that defaults to "asc". Moshi maps it from JSON through a matching adapter, and Android passes
 * it through a Parcel with the CREATOR below.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalFeedScoringOperation(
    @Json(name = "op")
    override var op: String? = null,

    @Json(name = "args")
    override var args: MutableList<Any?>? = mutableListOf(),

    @Json(name = "order")
    var order: String? = "asc",
) : Operation(op, args), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes are compared exactly, so a subclass instance never equals this one. The
        // superclass comparison runs first, and order is checked last.
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as LocalFeedScoringOperation

        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(order)
    }

    override fun toString(): String {
        return "LocalFeedScoringOperation(order=$order) ${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalFeedScoringOperation> {
            override fun createFromParcel(source: Parcel): LocalFeedScoringOperation {
                // The fields are read back as op, then args appended into the default empty list,
                // then order. This sequence must match what the superclass and writeToParcel
                // write, or the fields will shift.
                return LocalFeedScoringOperation(source.readString()).apply {
                    source.readList(args as List<*>, LocalFeedScoringOperation::class.java.classLoader)
                    order = source.readString()
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<LocalFeedScoringOperation>(size)
        }
    }
}
