/*
 * Holds the scheduledRecordings array; its default of null covers a response that omits the key.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ScheduledRecordings(
    @Json(name = "scheduledRecordings") val scheduledRecordings: List<ScheduledRecording>? = null
)
