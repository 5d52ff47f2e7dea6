/*
 * Models a recording-list JSON object: four optional RecordingListInfo entries named current,
 * expectedSuccess, expectedError and maxQuota, plus an optional FeedItem list. Each entry pairs an
 * optional Duration with a count that falls back to 0.
 */
package com.alrelio.raltetro.npvr.network

import app.network.Duration
import com.alrelio.raltetro.base.data.model.FeedItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordingList(
    @Json(name = "current") val current: RecordingListInfo? = null,
    @Json(name = "expectedSuccess") val expectedSuccess: RecordingListInfo? = null,
    @Json(name = "expectedError") val expectedError: RecordingListInfo? = null,
    @Json(name = "maxQuota") val maxQuota: RecordingListInfo? = null,
    @Json(name = "feed") val feed: List<FeedItem>? = null
) {

    @JsonClass(generateAdapter = true)
    data class RecordingListInfo(
        @Json(name = "duration") val duration: Duration? = null,
        @Json(name = "count") val count: Int = 0
    )
}
