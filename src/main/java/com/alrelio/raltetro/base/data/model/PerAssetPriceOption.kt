/*
 * Holds one price option for an asset: a nullable currency, display text, three Date fields and
 * androidProductId, plus an amount defaulting to 0.0 and a promo flag defaulting to false; Moshi
 * maps each property to the JSON key of the same name.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PerAssetPriceOption(
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "amount") val amount: Double = 0.0,
    @Json(name = "display") val display: String? = null,
    @Json(name = "availabilityStartDate") val availabilityStartDate: Date? = null,
    @Json(name = "availabilityEndDate") val availabilityEndDate: Date? = null,
    @Json(name = "previewAvailabilityStartDate") val previewAvailabilityStartDate: Date? = null,
    @Json(name = "androidProductId") val androidProductId: String? = null,
    @Json(name = "promo") val promo: Boolean = false,
)
