/*
 * Wraps the JSON "scheduledRecordings" array, and a missing key leaves the list null.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledRecordingInfoList(
    @Json(name = "scheduledRecordings") val scheduledRecordings: List<ScheduledRecordingInfo>? = null
)
