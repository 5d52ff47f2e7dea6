/*
 * Holds one location of an element: its own id and a channelId, both optional strings.
 */
package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerAssetElementLocation(
    @Json(name = "id") val id: String? = null,
    @Json(name = "channelId") val channelId: String? = null,
)
