/*
 * Describes one location of an asset: an id, the authority id read from the JSON key authority,
 * settings, a condition, price options and elements.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerAssetLocation(
    @Json(name = "id") val id: String? = null,
    @Json(name = "authority") val authorityId: String? = null,
    @Json(name = "settings") val settings: PerAssetSettings? = null,
    @Json(name = "condition") val condition: PerAssetCondition? = null,
    @Json(name = "priceOptions") val priceOptions: List<PerAssetPriceOption>? = null,
    @Json(name = "elements") val elements: List<PerAssetElement>? = null,
)
