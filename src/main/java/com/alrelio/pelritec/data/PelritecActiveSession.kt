package com.alrelio.pelritec.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An active Pelritec session.
 */
@JsonClass(generateAdapter = true)
data class PelritecActiveSession(@Json(name = "ipTracker") val ipTracker: String, @Json(name = "uri") val uri: String, @Json(name = "sessionId") val sessionId: String)
