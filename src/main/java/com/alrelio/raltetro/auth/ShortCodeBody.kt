/*
 * Carries a required expiration date as text and a required map of string request fields.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeBody(
    @Json(name = "expirationDate") val expirationDate: String,
    @Json(name = "requestData") val requestData: Map<String, String>
)
