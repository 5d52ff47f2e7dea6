/*
 * Moshi-mapped media info holding a speed that defaults to 0.
 */
package com.alrelio.netbox.remotemediaclient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaInfo(
    @Json(name = "speed") val speed: Int = 0
)
