/*
 * Deep-link target whose three properties are all nullable and default to null, so any subset of
 * keys parses.
 */
package com.alrelio.raltetro.deeplink.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeepLinkResult(
    @Json(name = "id") val id: String? = null,
    @Json(name = "kind") val kind: List<String>? = null,
    @Json(name = "channelId") val channelId: String? = null
)
