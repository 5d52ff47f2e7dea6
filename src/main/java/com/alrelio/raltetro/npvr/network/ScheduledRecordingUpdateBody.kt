/*
 * Defines the PATCH body, mapping id, from and to onto the JSON keys scheduledRecordId, fromUtc
 * and toUtc; only id is non-null.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ScheduledRecordingUpdateBody(
    @Json(name = "scheduledRecordId") val id: String,
    @Json(name = "fromUtc") val from: String?,
    @Json(name = "toUtc") val to: String?
)
