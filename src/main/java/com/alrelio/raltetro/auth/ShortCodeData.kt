/*
 * Holds an auth value, a short code and its expiration date, all as required strings.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeData(
    @Json(name = "auth") val auth: String,
    @Json(name = "shortCode") val shortCode: String,
    @Json(name = "expirationDate") val expirationDate: String
)
