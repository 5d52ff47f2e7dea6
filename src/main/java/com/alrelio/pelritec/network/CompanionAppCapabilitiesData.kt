/*
 * Device record with an optional name, a required id under "deviceid" and a free-form capability
 * map under "sessionPayload".
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanionAppCapabilitiesData(
    @Json(name = "deviceName") val deviceName: String?,
    @Json(name = "deviceid") val deviceId: String,
    @Json(name = "sessionPayload") val capabilities: Map<String, Any>
)
