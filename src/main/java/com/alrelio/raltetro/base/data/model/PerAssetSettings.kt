/*
 * Holds four optional string identifiers for an asset, each null by default, which Moshi maps to
 * JSON keys of the same names.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerAssetSettings(
    @Json(name = "vtiId") val vtiId: String? = null,
    @Json(name = "titId") val titId: String? = null,
    @Json(name = "distributorId") val distributorId: String? = null,
    @Json(name = "tellaVanId") val tellaVanId: String? = null,
)
