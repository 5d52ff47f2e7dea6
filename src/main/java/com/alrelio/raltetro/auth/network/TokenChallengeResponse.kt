/*
 * Challenge result with a status code and an optional challenge string, both of which default when
 * absent.
 */
package com.alrelio.raltetro.auth.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenChallengeResponse(
    @Json(name = "status") val status: Int = 0,
    @Json(name = "challenge") val challenge: String? = null
)
