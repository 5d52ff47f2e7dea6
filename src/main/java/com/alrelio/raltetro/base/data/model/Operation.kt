/*
 * Holds an operation name with a mutable argument list, compares instances by op and args, and can
 * be passed through an Android Parcel. writeToParcel and CREATOR must agree on field order: op
 * first, then args.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * An operation and its arguments.
 *
 * @property op The operation
 * @property args The arguments
 */
open class Operation(
    @Json(name = "op")
    open var op: String? = null,
    @Json(name = "args")
    open var args: MutableList<Any?>? = ArrayList(),
) : Parcelable {

    final override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(op)
        // Each element of args must be a value that Parcel.writeList can marshal, otherwise
        // writing fails.
        parcel.writeList(args)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared, an Operation and a subclass instance are never equal,
        // even with the same op and args.
        if (javaClass != other?.javaClass) return false
        other as Operation
        return op == other.op && args == other.args
    }

    override fun hashCode(): Int {
        var result = op?.hashCode() ?: 0
        result = 31 * result + (args?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Operation(op=$op, args=$args)"

    companion object CREATOR : Parcelable.Creator<Operation> {

        /**
         * The primary constructor's default provides an empty ArrayList for readList to fill, and
         * the elements are resolved with Operation's class loader.
         */
        override fun createFromParcel(parcel: Parcel): Operation =
            Operation(parcel.readString()).apply {
                // The arguments are read into the default list
                parcel.readList(args as List<*>, Operation::class.java.classLoader)
            }

        override fun newArray(size: Int): Array<Operation?> = arrayOfNulls(size)
    }
}
