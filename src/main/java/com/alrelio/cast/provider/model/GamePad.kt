/*
 * Describes one gamepad by port, type and name strings, all required when read from JSON.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamePad(
    @Json(name = "port")
    val port: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "name")
    val name: String,
)
