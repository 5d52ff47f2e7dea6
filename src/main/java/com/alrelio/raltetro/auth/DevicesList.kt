/*
 * Moshi-mapped wrapper for an object whose devices key holds a required list.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DevicesList(@Json(name = "devices") val devices: List<Device>)
