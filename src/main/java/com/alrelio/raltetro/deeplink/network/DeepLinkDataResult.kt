/*
 * Holds the deep-link queryString, which its adapter requires: an absent or null value makes
 * parsing fail.
 */
package com.alrelio.raltetro.deeplink.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeepLinkDataResult(
    @Json(name = "queryString") val queryString: String
)
