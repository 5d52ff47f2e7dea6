package com.alrelio.raltetro.base.data.model

import yq.Json
import yq.JsonClass

/**
 * Both fields default to null, so an empty object still parses.
 */
@JsonClass(generateAdapter = true)
data class PerAssetElementLocation(
    @Json(name = "id") val id: String? = null,
    @Json(name = "channelId") val channelId: String? = null,
)
