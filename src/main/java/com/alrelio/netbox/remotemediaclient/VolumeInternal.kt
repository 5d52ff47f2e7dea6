/*
 * Moshi-mapped volume payload; volume is required and muted defaults to false when absent.
 */
package com.alrelio.netbox.remotemediaclient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VolumeInternal(@Json(name = "volume") val volume: Int, @Json(name = "muted") val muted: Boolean = false)
