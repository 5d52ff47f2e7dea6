/*
 * Holds a status string and its list of sessions, both required when read from JSON.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionStatus (
    @Json(name = "status")
    val status: String,

    @Json(name = "sessions")
    val sessions: List<Session>
)
