/*
 * Holds a capabilities response read through Moshi: a required status string, an optional gamepad
 * list and payload map, and a remote-gamepad flag that defaults to false.
 */
package com.alrelio.cast.provider.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapabilitiesResult(
    @Json(name = "status")
    val status: String,
    @Json(name = "gamepads")
    val gamePads: List<GamePad>? = null,
    @Json(name = "sessionPayload")
    val capabilities: Map<String, Any>? = null,
    @Json(name = "hasRemoteGamepadSupport")
    val hasRemoteGamepadSupport: Boolean = false,
)
