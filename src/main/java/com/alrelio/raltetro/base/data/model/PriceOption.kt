/*
 * A price entry that is both parcelable and JSON-mapped. promo is excluded from JSON, so it takes
 * its default of false after reading and is never written.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PriceOption(
    @Json(name = "amount")
    val amount: Double = 0.0,
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "display")
    val display: String? = null,
    @Json(name = "androidProductId")
    val androidProductId: String? = null,
    @Json(ignore = true)
    val promo: Boolean = false
) : Parcelable
