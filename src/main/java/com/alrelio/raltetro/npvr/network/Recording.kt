/*
 * Maps a JSON object's id field to a nullable string, which is null when absent.
 */
package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recording(
    @Json(name = "id") val id: String? = null
)
