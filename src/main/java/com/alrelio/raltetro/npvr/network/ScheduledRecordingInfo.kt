/*
 * Models one scheduled recording read from JSON by Moshi, with every field nullable and defaulting
 * to null, so a missing key leaves null. The JSON key "records" fills the recordings list. The
 * nested Description holds the request details as strings.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledRecordingInfo(
    @Json(name = "id") val id: String? = null,
    @Json(name = "description") val description: Description? = null,
    @Json(name = "records") val recordings: List<Recording>? = null
) {
    /**
     * The start and end margins stay as raw strings, and toUtc is the only mutable field.
     */
    @JsonClass(generateAdapter = true)
    data class Description(
        @Json(name = "kind") val kind: String? = null,
        @Json(name = "channelId") val channelId: String? = null,
        @Json(name = "targetScheduledEventId") val targetScheduledEventId: String? = null,
        @Json(name = "requestedScheduledEventId") val requestedScheduledEventId: String? = null,
        @Json(name = "seriesId") val seriesId: String? = null,
        @Json(name = "startMargin") val startMarginDuration: String? = null,
        @Json(name = "endMargin") val endMarginDuration: String? = null,
        @Json(name = "toUtc") var toUtc: String? = null
    )
}
