package com.alrelio.raltetro.npvr.network

import yq.Json
import yq.JsonClass

/**
 * If "scheduledRecordings" is absent, the list stays at its null default.
 */
@JsonClass(generateAdapter = true)
data class ScheduledRecordingInfoList(
    @Json(name = "scheduledRecordings") val scheduledRecordings: List<ScheduledRecordingInfo>? = null
)
