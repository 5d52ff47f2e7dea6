/*
 * Pairs the JSON keys url and token as two nullable strings.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelritecToken(
    @Json(name = "url") val serviceUrl: String?,
    @Json(name = "token") val token: String?,
)
