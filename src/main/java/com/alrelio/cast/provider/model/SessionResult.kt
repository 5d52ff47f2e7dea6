/*
 * Holds a reply with an optional status and session id, both null when absent.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionResult (
    @Json(name = "status")
    val status: String? = null,

    @Json(name = "sessionId")
    val sessionId: String? = null
)
