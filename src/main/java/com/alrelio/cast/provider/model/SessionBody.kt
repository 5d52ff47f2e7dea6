/*
 * Wraps a single required session id for JSON bodies.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionBody(
    @Json(name = "sessionId")
    val sessionId: String,
)
