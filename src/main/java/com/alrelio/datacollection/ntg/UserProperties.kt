package com.alrelio.datacollection.ntg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties identifying the collector, realm, device and app.
 */
@JsonClass(generateAdapter = true)
data class UserProperties(
        @field:Json(name = "collectorId")
        val collectorId: String?,
        @field:Json(name = "realm")
        val realm: String?,
        @field:Json(name = "device")
        val device: String?,
        @field:Json(name = "deviceType")
        val deviceType: String?,
        @field:Json(name = "appVersion")
        val appVersion: String?,
        @field:Json(name = "osVersion")
        val osVersion: String?
)
