/*
 * Moshi-mapped payload pairing a playback type with optional media info; both fields default to
 * null.
 */
package com.alrelio.netbox.remotemediaclient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "type") val type: PlaybackType? = null,
    @Json(name = "info") val mediaInfo: MediaInfo? = null
)
