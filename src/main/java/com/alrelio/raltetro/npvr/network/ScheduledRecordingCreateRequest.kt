/*
 * Carries the fields sent to create a scheduled recording, with properties mapped to different
 * JSON names through @Json. The first five have no defaults; the channel and the two UTC bounds
 * default to null.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledRecordingCreateRequest(
    @Json(name = "scheduledRecordKind") val kind: String,
    @Json(name = "target") val id: String,
    @Json(name = "fromBeginning") val fromBeginning: Boolean,
    @Json(name = "startMargin") val startMarginDurationSecs: Long,
    @Json(name = "endMargin") val endMarginDurationSecs: Long,
    @Json(name = "channelId") val channelEpgId: String? = null,
    @Json(name = "fromUtc") val fromUtc: String? = null,
    @Json(name = "endUtc") val endUtc: String? = null,
)
