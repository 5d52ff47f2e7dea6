/*
 * Request body carrying subscriber and application identifiers plus an optional audience, encoded
 * by a matching Moshi JSON adapter.
 */
package com.alrelio.raltetro.auth.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlrelioTokenChallengeRequest(
    @Json(name = "subscriberId") val subscriberId: String,
    @Json(name = "applicationId") val applicationId: String,
    @Json(name = "audience") val audience: String?
)
