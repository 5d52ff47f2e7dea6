/*
 * Token pair read from the keys "token" and "refresh_token", either of which may be null.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelritecAuth(
    @Json(name = "token") val token: String?,
    @Json(name = "refresh_token") val refreshToken: String?
)
