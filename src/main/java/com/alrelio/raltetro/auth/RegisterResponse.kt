/*
 * Holds the reply to a registration, with subscriberId, deviceKey and the auth and upgrade URLs
 * required and the other two nullable. The JSON key logoutUrl maps to the property logoutURL.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponse(
    @Json(name = "applicationId") val applicationId: String?,
    @Json(name = "subscriberId") val subscriberId: String,
    @Json(name = "deviceKey") val deviceKey: String,
    @Json(name = "authDeviceUrl") val authDeviceUrl: String,
    @Json(name = "upgradeDeviceUrl") val upgradeDeviceUrl: String,
    @Json(name = "logoutUrl") val logoutURL: String?,
)
