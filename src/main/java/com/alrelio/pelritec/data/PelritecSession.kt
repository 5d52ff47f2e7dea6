package com.alrelio.pelritec.data

import app.device2.SessionData as ResString

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a gaming session.
 */
@JsonClass(generateAdapter = true)
data class PelritecSession(@Json(name = "ipTracker") override val ipTracker: String, @Json(name = "useSsl") val useSsl: Boolean, @Json(name = "uri") override val uri: String, @Json(name = "sessionId") override val sessionId: String) : ResString
