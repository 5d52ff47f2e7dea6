/*
 * Holds the identifier of a scheduled recording, which is null when absent.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledRecording(
    @Json(name = "id") val id: String? = null
)
