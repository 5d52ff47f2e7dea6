/*
 * Maps JSON fields quotaPVR and quotaPVRUsed to nullable second counts; a field that is absent
 * reads as 0.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quota(
    @Json(name = "quotaPVR") val quotaTotalSecs: Long? = 0,
    @Json(name = "quotaPVRUsed") val quotaUsedSecs: Long? = 0
)
