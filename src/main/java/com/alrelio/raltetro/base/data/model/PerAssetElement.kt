/*
 * Holds one node of a tree read from JSON: an id, nested child nodes of the same type and a list
 * of locations.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerAssetElement(
    @Json(name = "id") val id: String? = null,
    @Json(name = "elements") val elements: List<PerAssetElement>? = null,
    @Json(name = "locations") val locations: List<PerAssetElementLocation>? = null,
)
